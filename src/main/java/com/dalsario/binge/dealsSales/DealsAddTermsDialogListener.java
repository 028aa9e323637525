/*
 * Handles the terms page's confirmation dialog. The positive choice dismisses the dialog and calls
 * postDealsAndFinish with false, and the negative choice does nothing.
 */
package com.dalsario.binge.dealsSales;

import android.content.DialogInterface;

import com.dalsario.binge.util.MyDialogInterface;

class DealsAddTermsDialogListener implements MyDialogInterface {
	final DealsAddTermsPage termsPage;

	DealsAddTermsDialogListener(DealsAddTermsPage termsPage) {
		this.termsPage = termsPage;
	}

	@Override
	public void positiveIntent(DialogInterface dialog) {
		dialog.dismiss();
		termsPage.postDealsAndFinish(false);
	}

	@Override
	public void negativeIntent(DialogInterface dialog) {

	}
}
