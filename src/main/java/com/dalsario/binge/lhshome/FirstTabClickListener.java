/*
 * Click handler that switches the home page's view pager to its first page, index 0.
 */
package com.dalsario.binge.lhshome;

import android.view.View;

class FirstTabClickListener implements View.OnClickListener {
	
	final LHS_HomePage homePage;

	FirstTabClickListener(LHS_HomePage homePage) {
		this.homePage = homePage;
	}

	@Override
	public void onClick(View v) {
		homePage.viewPager.setCurrentItem(0);
	}

}
