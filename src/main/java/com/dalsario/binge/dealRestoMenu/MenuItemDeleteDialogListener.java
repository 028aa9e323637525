/*
 * On confirmation, removes the selected menu item locally, refreshes the list, sends its id to the
 * server as resto_deletemenuitems, then keeps the selection inside the shorter list before
 * refreshing the edit fields.
 */
package com.dalsario.binge.dealRestoMenu;

import android.content.DialogInterface;

import com.dalsario.binge.util.MyDialogInterface;

import java.util.HashMap;

class MenuItemDeleteDialogListener implements MyDialogInterface {
	final RestoMenu_Main menu;

	MenuItemDeleteDialogListener(final RestoMenu_Main activity) {
		this.menu = activity;
	}

	@Override
	public void negativeIntent(final DialogInterface di) {
		di.dismiss();
	}

	@Override
	public void positiveIntent(final DialogInterface di) {
		
		if(menu.menuItems.size() == 0) return;
		
		// The id is taken before removal, since afterwards selectedIndex names the next item.
		String itemId = new String(menu.menuItems.get(menu.selectedIndex).iId + "");

		menu.menuItems.remove(menu.selectedIndex);
		menu.menuAdapter.setListData(menu.menuItems);
		menu.menuAdapter.notifyDataSetChanged();
		
		HashMap<String, String> params=new HashMap<String, String>();
		params.put("itemId", itemId);
		menu.iWebUtil.restopostToServer("resto_deletemenuitems", params, null, true, menu);

		// Deleting the last item moves selection back one: with 3 items and index 2, size drops to
		// 2 and the index becomes 1; index 0 is left as is.
		if (menu.selectedIndex == menu.menuItems.size()
				&& menu.selectedIndex != 0) {
			menu.selectedIndex = menu.menuItems.size() - 1;
		}
				
		menu.refreshEditFields();
	}
}
