/*
 * Back button of the deal voucher page; it pops the current content fragment through the page's
 * toolbar.
 */
package com.dalsario.binge.dealPurchaseResto;

import android.view.View;

class VeriDealBackListener implements View.OnClickListener {
	
	final RestoVeriPageDeal deal;
	
	VeriDealBackListener(RestoVeriPageDeal instance) {
		deal = instance;
	}

	@Override
	public void onClick(View v) {
		deal.toolbar.popContentFragment();
	}

}
