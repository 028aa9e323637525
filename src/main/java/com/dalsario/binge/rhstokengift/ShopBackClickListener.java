/*
 * Back-button click handler that runs TokenShopPage's cancel handling.
 */
package com.dalsario.binge.rhstokengift;

import android.view.View;

class ShopBackClickListener implements View.OnClickListener {
	final TokenShopPage page;
	
	ShopBackClickListener(TokenShopPage pageObj){
		this.page = pageObj;
	}
	
	@Override
	public void onClick(View v) {
		page.onCancelClicked();
	}

}
