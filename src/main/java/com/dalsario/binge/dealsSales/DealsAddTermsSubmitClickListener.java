/*
 * On click, shows the pressed submit image on the page's right button and makes the clicked view
 * neither clickable nor focusable, so repeat taps are ignored, then calls submitDeal.
 */
package com.dalsario.binge.dealsSales;
import com.dalsario.binge.R;

import android.view.View;

import com.dalsario.binge.api_util.commonUtil;

class DealsAddTermsSubmitClickListener implements View.OnClickListener {
	final DealsAddTermsPage termsPage;

	DealsAddTermsSubmitClickListener(DealsAddTermsPage termsPage) {
		this.termsPage = termsPage;
	}

	@Override
	public void onClick(View v) {
		commonUtil.setBackgroundBitmap(termsPage.getRightButton(), R.drawable.deals_terms_submit_down);
		v.setClickable(false);
		v.setFocusable(false);
		termsPage.submitDeal();
	}
}
