/*
 * On click, pops the current content fragment through the main page's toolbarConfig.
 */
package com.dalsario.binge.dealsSales;

import android.view.View;

class DealsMainBackClickListener implements View.OnClickListener {
	final DealsMainPage mainPage;

	DealsMainBackClickListener(DealsMainPage mainPage) {
		this.mainPage = mainPage;
	}

	@Override
	public void onClick(View arg0) {
		mainPage.toolbarConfig.popContentFragment();
	}
}
