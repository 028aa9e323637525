/*
 * Toggles the main page's edit mode. It enters edit mode, logging an analytics event, only when
 * not already editing and at least one deal exists. Every other click calls exitEditMode.
 */
package com.dalsario.binge.dealsSales;

import android.view.View;

import com.dalsario.binge.api_util.commonUtil;

class DealsMainEditClickListener implements View.OnClickListener {
	final DealsMainPage mainPage;

	DealsMainEditClickListener(DealsMainPage mainPage) {
		this.mainPage = mainPage;
	}

	@Override
	public void onClick(View v) {
		if (!mainPage.isEditMode && mainPage.deals.size() > 0) {
			commonUtil.MobclickAgentSend("resto_whereToEatPage_edit", null);
			mainPage.isEditMode = true;
			mainPage.enterEditMode();
		} else {
			mainPage.exitEditMode();
		}
	}
}
