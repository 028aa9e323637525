/*
 * Forwards every click on the attached view to the main page's tapOnBulrEffectView.
 */
package com.dalsario.binge.dealsSales;

import android.view.View;

class DealsMainBlurClickListener implements View.OnClickListener {
	final DealsMainPage mainPage;

	DealsMainBlurClickListener(DealsMainPage mainPage) {
		this.mainPage = mainPage;
	}

	@Override
	public void onClick(View arg0) {
		mainPage.tapOnBulrEffectView();
	}
}
