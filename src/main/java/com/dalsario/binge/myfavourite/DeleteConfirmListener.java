/*
 * Confirm-dialog callback for deleting the selected favourites. On confirm, it joins the static
 * selection lists into comma-separated id strings. It then re-reads the current list adapter into
 * the adapter field for the active tab and calls the fragment's removeData with that tab's type
 * code. On cancel, it only dismisses the dialog.
 */
package com.dalsario.binge.myfavourite;

import android.content.DialogInterface;

import com.dalsario.binge.util.MyDialogInterface;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;

class DeleteConfirmListener implements MyDialogInterface {

	final EditActionClickListener parentListener;
	
	DeleteConfirmListener(EditActionClickListener parent) {
		parentListener = parent;
	}
	
	@Override
	public void positiveIntent(DialogInterface mDialog) {
		// Joins getDelList() with commas and no trailing comma. For example, [3, 7, 9] gives
		// "3,7,9", and an empty list leaves "".
		String id = "";
		String menuId = "";
		for (int i = 0; i < Myfavourite_main.getDelList()
				.size(); i++) {
			id += Myfavourite_main.getDelList().get(i);
			if (i != Myfavourite_main.getDelList()
					.size() - 1) {
				id += ",";
			}
		}
		LogUtils.i("test", "id==" + id);

		// Only the food tab also sends menu ids. The type codes are "1" for food, "2" for
		// restaurant and "4" for cheese, and any other tab value deletes nothing.
		if (Myfavourite_main.currentTab == Myfavourite_main.TAB_FOOD) {
			LogUtils.i(Myfavourite_main.logTag, "newClickListener CHOICE_FOOD==");
			parentListener.fragment.foodAdapter = (FavoriteListAdapter) parentListener.fragment.listView
					.getAdapter();
			// Built with the same join as the ids, so [5] gives "5".
			for (int i = 0; i < Myfavourite_main.getdelMenuList()
					.size(); i++) {
				menuId += Myfavourite_main.getdelMenuList()
						.get(i);
				if (i != Myfavourite_main
						.getdelMenuList().size() - 1) {
					menuId += ",";
				}
			}
			parentListener.fragment.removeData("1", id, menuId);
		} else if (Myfavourite_main.currentTab == Myfavourite_main.TAB_RESTO) {
			LogUtils.i(Myfavourite_main.logTag, "newClickListener CHOICE_RESTRA==");
			parentListener.fragment.restoAdapter = (FavoriteListAdapter) parentListener.fragment.listView
					.getAdapter();
			parentListener.fragment.removeData("2", id, null);
		} else if (Myfavourite_main.currentTab == Myfavourite_main.TAB_CHEESE) {
			LogUtils.i(Myfavourite_main.logTag, "newClickListener CHOICE_PIC==");
			parentListener.fragment.cheeseAdapter = (FavoriteListAdapter) parentListener.fragment.listView
					.getAdapter();
			parentListener.fragment.removeData("4", id, null);
		}
	}

	@Override
	public void negativeIntent(DialogInterface dialog) {
		dialog.dismiss();
	}
	
	
}
