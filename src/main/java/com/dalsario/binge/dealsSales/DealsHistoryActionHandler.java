/*
 * Handles row actions from the deals history adapter on behalf of the page: opening a deal's
 * detail page, starting a resale, confirming a single delete and syncing the select-all button
 * label. Detail and resale only go ahead when page.dealsListView.judgedCurrentItemViewEmpty()
 * returns true. Deletion goes through a confirmation dialog, and its SingleDeleteDialogListener
 * calls back into setSelectAll.
 */
package com.dalsario.binge.dealsSales;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.dalsario.binge.Container.ModalActivityContainer;
import com.dalsario.binge.Container.epxfragment;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.RootContainerActivity;
import com.dalsario.binge.api_util.RestoContentData;
import com.dalsario.binge.api_util.RestoContentData.dealsResto;
import com.dalsario.binge.api_util.RestoSessionUtil;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.dealsSales.DealsHistoryAdapter$DealsHistoryInterface;
import com.dalsario.binge.util.Util_ui;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;

class DealsHistoryActionHandler implements DealsHistoryAdapter$DealsHistoryInterface {

	final DealsHistoryPage page;
	
	DealsHistoryActionHandler(DealsHistoryPage page) {
		this.page = page;
	}

	@Override
	public void onItemClick(RestoContentData.dealsResto dealsResto) {

		if (!page.dealsListView.judgedCurrentItemViewEmpty()) {
			// Builds the detail page for this deal id under the logged-in session's restaurant
			// name. It wraps the page in a new fragment and pushes that onto the toolbar root's
			// content stack.
			epxfragment fragmentNew=new epxfragment();
    		DealsDetailPage dealsDetailPage=DealsDetailPage.getInstance(fragmentNew, dealsResto.iId, RestoSessionUtil.getSession().getMainLoginInfo().iRestoName, -1, null);
    		fragmentNew.configureWithContent(dealsDetailPage);
    		page.toolbarConfig.getRoot().pushNewContentFragment(false,fragmentNew);
		}
	}
	
	@Override
	public void reSaleIntent(dealsResto dealsResto) {

		LogUtils.e(page.tag, "iListView.judgedCurrentItemViewEmpty()");
		if (!page.dealsListView.judgedCurrentItemViewEmpty()) {
			// A resale is refused with a toast when page.salesCount equals 3. Any other count
			// opens the add-description page.
			if (page.salesCount == 3) {
				commonUtil.showToast(page.getString(R.string.hit_sale_max_msg));
			} else {
				// Starts ModalActivityContainer with the fragment's class name under
				// "contentFragment" and the bundle built from the deal under "argument".
				Intent intent = new Intent(BellaTixApplication.getInstance().getContext(), ModalActivityContainer.class);
				intent.putExtra("contentFragment", "com.dalsario.binge.dealsSales.DealsAddDescripage");
				Bundle arg = DealsAddDescripage.initArgumentBundle(dealsResto, null);
				intent.putExtra("argument", arg);
				page.startActivity(intent);
				// The slide transition is applied only on API level 11 and above, and only when
				// RootContainerActivity.removeActivityAnimation is false.
				if (Build.VERSION.SDK_INT >= 11 && !RootContainerActivity.removeActivityAnimation) {
					page.getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
				}
			}
		}
	}

	@Override
	public void delSaleIntent(dealsResto dealsResto) {

		// Without a network connection only a failure toast is shown. Otherwise the user must
		// confirm before SingleDeleteDialogListener removes the deal.
		if (!commonUtil.isNetworkAvailable(BellaTixApplication.getInstance().getContext())) {
			commonUtil.showToast(page.getString(R.string.fail_network_msg));
		} else {
			Util_ui.getInstance().showAlertDialogByStyle(page.getActivity(), null, page.getString(R.string.confirm_history_sale_delete), 
					page.getString(R.string.sure), page.getString(R.string.cancel), true, false, 
					new SingleDeleteDialogListener(this, dealsResto));
		}
	}

	@Override
	public void setSelectAll(boolean selectAll) {

		// Stores the flag on the page and switches the button label between the selected-all and
		// select-all strings.
		page.allSelected = selectAll;
		if (page.allSelected) {
			page.selectAllButton.setText(page.getString(R.string.nav_button_selected_all));
		} else {
			page.selectAllButton.setText(page.getString(R.string.nav_button_select_all));
		}
	}
}
