/*
 * Handles the confirmed batch delete on the history page. It drops each deal whose id is in the
 * adapter's delete-id list from page.dealsList, leaves edit mode, refreshes the UI and then sends
 * the ids to page.deleteDeals.
 */
package com.dalsario.binge.dealsSales;

import android.content.DialogInterface;

import com.dalsario.binge.util.MyDialogInterface;

class BatchDeleteDialogListener implements MyDialogInterface {

	final DealsHistoryPage page;

	BatchDeleteDialogListener(DealsHistoryPage page) {
		this.page = page;
	}

	@Override
	public void negativeIntent(DialogInterface dialog) {
		dialog.dismiss();
	}

	@Override
	public void positiveIntent(DialogInterface dialog) {

		dialog.dismiss();
		// Ids are joined with commas and no trailing comma, so ids 5 and 9 give "5,9".
		String delIds = "";
		for (int i = 0; i < page.adapter.getDelIdArrayList().size(); i++) {
			for (int y = 0; y < page.dealsList.size(); y++) {
				if (page.dealsList.get(y).iId == page.adapter.getDelIdArrayList().get(i)) {
					page.dealsList.remove(y);
				}
			}
			if (i < page.adapter.getDelIdArrayList().size() - 1) {
				delIds += page.adapter.getDelIdArrayList().get(i) + ",";
			} else {
				delIds += page.adapter.getDelIdArrayList().get(i);
			}
		}
		page.allSelected = false;
		page.editMode = false;
		page.refreshList();
		page.updateEditMode();
		page.updateSelectAllButton();
		page.deleteDeals(delIds.trim());
	}
}
