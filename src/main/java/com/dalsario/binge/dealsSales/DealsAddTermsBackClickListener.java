/*
 * Leaves the terms page on click by having its hosting activity pop the current content fragment.
 * That activity must be a ModalActivityContainer, or the cast throws.
 */
package com.dalsario.binge.dealsSales;

import android.view.View;

import com.dalsario.binge.Container.ModalActivityContainer;

class DealsAddTermsBackClickListener implements View.OnClickListener {
	final DealsAddTermsPage termsPage;

	DealsAddTermsBackClickListener(DealsAddTermsPage termsPage) {
		this.termsPage = termsPage;
	}

	@Override
	public void onClick(View v) {
		((ModalActivityContainer) termsPage.getActivity()).popContentFragment();
	}
}
