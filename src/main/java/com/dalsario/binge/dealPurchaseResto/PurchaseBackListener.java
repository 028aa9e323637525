/*
 * Back button of the purchased-orders page; it pops the current content fragment through the
 * page's toolbar configuration.
 */
package com.dalsario.binge.dealPurchaseResto;

import android.view.View;

class PurchaseBackListener implements View.OnClickListener {
	
	final RestoPurchasePage page;
	
	PurchaseBackListener(RestoPurchasePage frag) {
		page = frag;
	}

	@Override
	public void onClick(View v) {
		page.toolbarConfig.popContentFragment();
	}

}
