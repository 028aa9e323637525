/*
 * On confirmation, restores the selected item's name from originalItems, puts it in the name field
 * with the cursor after the last character, and redraws the list adapter's row for that item.
 */
package com.dalsario.binge.dealRestoMenu;

import android.content.DialogInterface;

import com.dalsario.binge.util.MyDialogInterface;

class MenuItemNameRevertDialogListener implements MyDialogInterface {
	final RestoMenu_Main menu;

	MenuItemNameRevertDialogListener(final RestoMenu_Main activity) {
		this.menu = activity;
	}

	@Override
	public void negativeIntent(final DialogInterface di) {

	}

	@Override
	public void positiveIntent(final DialogInterface di) {
		di.dismiss();
		menu.menuItems.get(menu.selectedIndex).iItemName = menu.originalItems
				.get(menu.selectedIndex).iItemName;

		String ename = menu.originalItems.get(menu.selectedIndex).iItemName + "";
		menu.nameEdit.setText(ename);
		if (ename.length() > 0) {
			menu.nameEdit.setSelection(ename.length());
		}
		
		menu.menuAdapter.setListData(menu.menuItems);
		// notifyItemChanged redraws only the selected row rather than the whole list.
		menu.menuAdapter.notifyItemChanged(menu.selectedIndex);
	}
}
