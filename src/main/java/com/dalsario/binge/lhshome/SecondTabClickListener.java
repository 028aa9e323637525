/*
 * Click handler that switches the home page's view pager to its second page, index 1.
 */
package com.dalsario.binge.lhshome;

import android.view.View;

class SecondTabClickListener implements View.OnClickListener {
	
	final LHS_HomePage homePage;

	SecondTabClickListener(LHS_HomePage homePage) {
		this.homePage = homePage;
	}

	@Override
	public void onClick(View v) {
		homePage.viewPager.setCurrentItem(1);
	}

}
