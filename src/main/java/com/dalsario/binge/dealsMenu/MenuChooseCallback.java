/*
 * Keeps the chooser page's selection in step as menu items are checked, unchecked or counted up
 * and down. Calls update three kinds of shared state: the static per-group lists in
 * MenuChooserPage.categoryMenus, the page's selectedItems of dealMenuItem with quantities, and the
 * page's itemCount and totalPrice with their text views. Calls that change the selection finish
 * with page.updateDiscount, so the totals are already current when it runs. The total is rounded
 * to two decimals after each price change.
 */
package com.dalsario.binge.dealsMenu;

import com.dalsario.binge.api_util.RestoContentData;
import com.dalsario.binge.api_util.RestoContentData.dealMenuItem;
import com.dalsario.binge.api_util.RestoContentData.menuDetailItem;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;

class MenuChooseCallback implements MenuChooseInterface {
    final MenuChooserPage page;

    MenuChooseCallback(MenuChooserPage menuChooserPage) {
        this.page = menuChooserPage;
    }

    @Override
    public void addRoCategoryMenu(menuDetailItem menuItem, int groupPosition) {
        // Adding needs categoryMenus to exist, a real group (-1 means none) and an item not yet in
        // that group's list. A repeated check therefore never counts twice.
        if (MenuChooserPage.categoryMenus != null) {
            if (groupPosition != -1) {
                if (!MenuChooserPage.categoryMenus.get(groupPosition).iMenuList.contains(menuItem)) {
                    page.itemCount = page.itemCount + 1;
                    page.countText.setText(new StringBuilder(String.valueOf(page.itemCount)).toString());
                    MenuChooserPage.categoryMenus.get(groupPosition).iMenuList.add(menuItem);
                    if (menuItem.iPrice > 0.0f) {
                        page.totalPrice += menuItem.iPrice;
                        // The total is rounded to cents. For example, 12.30 + 4.456 = 16.756
                        // becomes round(1675.6) = 1676, then / 100 = 16.76. Items priced 0 or less
                        // leave the total alone.
                        page.totalPrice = ((float) Math.round(page.totalPrice * 100.0f)) / 100.0f;
                        page.totalPriceText.setText(new StringBuilder(String.valueOf(page.totalPrice)).toString());
                    }
                    // A copy of the item with quantity 1 joins selectedItems; the inner
                    // dealMenuItem class needs an enclosing RestoContentData instance.
                    dealMenuItem item = new RestoContentData().new dealMenuItem();
                    item.iItemName = menuItem.iItemName;
                    item.iImageURL = menuItem.iImageURL;
                    item.iId = menuItem.iId;
                    item.iPrice = menuItem.iPrice;
                    item.iQty = 1;
                    page.selectedItems.add(item);
                    page.updateDiscount();
                    LogUtils.i(page.logTag, "**********addCheced****" + menuItem.iItemName);
                }
            }
        }
    }

    @Override
    public void addRoMenuCount(menuDetailItem menuItem, int groupPosition, int count) {
        // A linear search by iId. When no entry matches, i ends at size and is then turned into
        // -1.
        int i = 0;
        while (i < page.selectedItems.size()) {
            if (((dealMenuItem) page.selectedItems.get(i)).iId == menuItem.iId) {
                break;
            }
            i++;
        }
        if (i == page.selectedItems.size()) {
            i = -1;
        }
        if (i == -1) {
            dealMenuItem item = new RestoContentData().new dealMenuItem();
            item.iItemName = menuItem.iItemName;
            item.iImageURL = menuItem.iImageURL;
            item.iId = menuItem.iId;
            item.iPrice = menuItem.iPrice;
            // A new entry starts with count as its quantity. An existing entry has its quantity
            // replaced by count, not added to it.
            item.iQty = count;
            page.selectedItems.add(item);
        } else {
            ((dealMenuItem) page.selectedItems.get(i)).iQty = count;
        }
        // The total rises by one unit price per call, whatever count is. For example, going from 2
        // to 3 at 5.00 adds 5.00.
        if (menuItem.iPrice > 0.0f) {
            page.totalPrice += menuItem.iPrice;
            page.totalPrice = ((float) Math.round(page.totalPrice * 100.0f)) / 100.0f;
            page.totalPriceText.setText(new StringBuilder(String.valueOf(page.totalPrice)).toString());
        }
        page.updateDiscount();
        LogUtils.i(page.logTag, "**********addRoMenuCount****" + menuItem.iItemName);
    }

    @Override
    public void removeRoCategoryMenu(menuDetailItem menuItem, int groupPosition) {
        if (MenuChooserPage.categoryMenus != null) {
            if (groupPosition != -1) {
                // The first selected entry with the same iId is dropped, whatever its quantity.
                for (int i = 0; i < page.selectedItems.size(); i++) {
                    if (((dealMenuItem) page.selectedItems.get(i)).iId == menuItem.iId) {
                        page.selectedItems.remove(i);
                        break;
                    }
                }
                // itemCount and the total change only if the item was really in the group's list;
                // remove matches by the item's equals.
                if (MenuChooserPage.categoryMenus.get(groupPosition).iMenuList.remove(menuItem)) {
                    page.itemCount = page.itemCount - 1;
                    page.countText.setText(new StringBuilder(String.valueOf(page.itemCount)).toString());
                    if (menuItem.iPrice > 0.0f) {
                        page.totalPrice -= menuItem.iPrice;
                        page.totalPrice = ((float) Math.round(page.totalPrice * 100.0f)) / 100.0f;
                    }
                    // The total is reset to 0 when no items remain or rounding leaves it negative.
                    if (page.itemCount == 0 || page.totalPrice < 0.0f) {
                        page.totalPrice = 0.0f;
                    }
                    page.totalPriceText.setText(new StringBuilder(String.valueOf(page.totalPrice)).toString());
                    page.updateDiscount();
                    LogUtils.i(page.logTag, "**********removeCheced****" + menuItem.iItemName);
                }
            }
        }
    }

    @Override
    public void removeRoMenuCount(menuDetailItem menuItem, int groupPosition, int count) {
        int i = 0;
        while (i < page.selectedItems.size()) {
            // Only the first entry with a matching iId is touched: its quantity drops by one, and
            // at quantity 1 the entry is removed.
            if (((dealMenuItem) page.selectedItems.get(i)).iId != menuItem.iId) {
                i++;
            } else {
                if (((dealMenuItem) page.selectedItems.get(i)).iQty - 1 > 0) {
                    ((dealMenuItem) page.selectedItems.get(i)).iQty = ((dealMenuItem) page.selectedItems.get(i)).iQty - 1;
                } else {
                    page.selectedItems.remove(i);
                }
                break;
            }
        }
        // A count of 0 means the item is fully deselected. It leaves the group list and any
        // remaining selected entry, and itemCount drops by one.
        if (count == 0) {
            MenuChooserPage.categoryMenus.get(groupPosition).iMenuList.remove(menuItem);
            for (i = 0; i < page.selectedItems.size(); i++) {
                if (((dealMenuItem) page.selectedItems.get(i)).iId == menuItem.iId) {
                    page.selectedItems.remove(i);
                    break;
                }
            }
            page.itemCount = page.itemCount - 1;
            page.countText.setText(new StringBuilder(String.valueOf(page.itemCount)).toString());
        }
        // The unit price is subtracted only while the total is still positive; a total at or below
        // 0 stays at 0.
        if (page.totalPrice <= 0.0f) {
            page.totalPrice = 0.0f;
        } else if (menuItem.iPrice > 0.0f) {
            page.totalPrice -= menuItem.iPrice;
            page.totalPrice = ((float) Math.round(page.totalPrice * 100.0f)) / 100.0f;
        }
        // count1 stays 0 when count is 0 or the group list is empty; either case rebuilds the edit
        // list below.
        int count1 = 0;
        if (MenuChooserPage.categoryMenus.get(groupPosition).iMenuList.size() != 0) {
            count1 = count;
        }
        if (page.itemCount == 0 || page.totalPrice < 0.0f) {
            page.totalPrice = 0.0f;
        }
        page.totalPriceText.setText(new StringBuilder(String.valueOf(page.totalPrice)).toString());
        if (count1 == 0) {
            // Rebuilding means a new MenuChooserEditAdapter over categoryMenus and selectedItems
            // is set on editListView, then every group is expanded. With j from 1 to the group
            // count, indices 0 to n-1 are expanded.
            page.editAdapter = new MenuChooserEditAdapter(MenuChooserPage.categoryMenus, page.chooseListener, page);
            page.editAdapter.setDealMenuItemList(page.selectedItems);
            page.editListView.setAdapter(page.editAdapter);
            count1 = page.editAdapter.getGroupCount();
            for (int j = 1; j <= count1; j++) {
                page.editListView.expandGroup(j - 1);
            }
        }
        page.updateDiscount();
        LogUtils.i(page.logTag, "**********removeRoMenuCount****" + menuItem.iItemName);
    }
}
