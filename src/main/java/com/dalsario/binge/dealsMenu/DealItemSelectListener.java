/*
 * Handles a people-count choice in MenuDiscountPage. The clicked position becomes the page's
 * selectedIndex and defaultPeopleCount, and the deal list is filtered by it; dateclick is a no-op.
 */
package com.dalsario.binge.dealsMenu;

import com.dalsario.binge.api_util.RestoContentData.roDeal;
import com.dalsario.binge.dealRestoMenu.RecycleItemClickInterface;

class DealItemSelectListener implements RecycleItemClickInterface {
    final MenuDiscountPage page;

    DealItemSelectListener(MenuDiscountPage menuDiscountPage) {
        this.page = menuDiscountPage;
    }

    @Override
    public Object onItemClick(Object deal, int position, String extras) {
        return selectDeal((roDeal) deal, position, extras);
    }

    public Object selectDeal(roDeal dealOffer, int position, String extras) {
        // Both the new row and the previously selected row are redrawn so the old highlight
        // clears. This must run before selectedIndex is overwritten.
        page.peopleAdapter.notifyItemChanged(position);
        page.peopleAdapter.notifyItemChanged(page.selectedIndex);
        page.selectedIndex = position;
        // The count is the index plus one: position 0 means 1 person, position 2 means 3.
        page.defaultPeopleCount = page.selectedIndex + 1;
        page.filterByPeople(position);
        return Boolean.valueOf(true);
    }

    @Override
    public void dateclick(long dealOfferId, String date) {
    }
}
