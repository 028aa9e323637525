/*
 * Completes a single history delete after confirmation. It removes the deal from page.dealsList
 * and its id from the adapter's delete-id list, recomputes select-all, refreshes the list, sends
 * the id to page.deleteDeals and hides the current item view.
 */
package com.dalsario.binge.dealsSales;

import android.content.DialogInterface;

import com.dalsario.binge.api_util.RestoContentData.dealsResto;
import com.dalsario.binge.util.MyDialogInterface;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;

class SingleDeleteDialogListener implements MyDialogInterface {

	final DealsHistoryActionHandler parent;
	private final dealsResto deal;
	
	SingleDeleteDialogListener(DealsHistoryActionHandler parent, dealsResto dealsResto) {
		this.parent = parent;
		this.deal = dealsResto;
	}

	@Override
	public void negativeIntent(DialogInterface dialog) {

		dialog.dismiss();
	}

	@Override
	public void positiveIntent(DialogInterface dialog) {

		LogUtils.d(parent.page.tag, "~~~~1~~~~~~" + parent.page.adapter.getDelIdArrayList().size());
		dialog.dismiss();
		for (int z = 0; z < parent.page.dealsList.size(); z++) {
			if (parent.page.dealsList.get(z).iId == deal.iId) {
				parent.page.dealsList.remove(z);
			}
		}
		// Long.valueOf makes the call use remove(Object), which matches the id value instead of
		// treating it as an index.
		parent.page.adapter.getDelIdArrayList().remove(Long.valueOf(deal.iId));
		LogUtils.d(parent.page.tag, "~~~~~2~~~~~" + parent.page.adapter.getDelIdArrayList().size());
		// Select-all is set when the delete-id list is at least as long as the remaining list,
		// which includes the case where both are empty.
		if (parent.page.adapter.getDelIdArrayList().size() >= parent.page.dealsList.size()) {
			parent.setSelectAll(true);
		} else {
			parent.setSelectAll(false);
		}
		parent.page.refreshList();
		parent.page.deleteDeals(deal.iId + "");
		parent.page.dealsListView.hiddenCurrentItemView();
	}
}
