/*
 * Back button of the RO voucher page; it pops the current content fragment through the page's
 * toolbar configuration.
 */
package com.dalsario.binge.dealPurchaseResto;

import android.view.View;

class VeriRoBackListener implements View.OnClickListener {
	
	final RestoVeriPageRo ro;
	
	VeriRoBackListener(RestoVeriPageRo instance) {
		ro = instance;
	}

	@Override
	public void onClick(View v) {
		ro.toolbarConfig.popContentFragment();
	}

}
