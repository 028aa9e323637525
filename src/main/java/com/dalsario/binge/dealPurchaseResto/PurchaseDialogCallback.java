/*
 * Dialog callback for the purchased-orders page. Confirming dismisses the dialog and leaves the
 * page by popping its fragment, while the negative choice does nothing.
 */
package com.dalsario.binge.dealPurchaseResto;

import android.content.DialogInterface;

import com.dalsario.binge.util.MyDialogInterface;

class PurchaseDialogCallback implements MyDialogInterface {
	
	final RestoPurchasePage page;
	
	PurchaseDialogCallback(RestoPurchasePage frag) {
		page = frag;
	}

	@Override
	public void positiveIntent(DialogInterface dialog) {
		dialog.dismiss();
		page.toolbarConfig.popContentFragment();
	}

	@Override
	public void negativeIntent(DialogInterface dialog) {}

}
