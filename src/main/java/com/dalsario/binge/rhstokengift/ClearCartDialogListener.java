/*
 * Clear-cart confirmation callbacks. Cancel just dismisses. OK dismisses, wipes the stored cart
 * from shared preferences and pops the root back to its index fragment.
 */
package com.dalsario.binge.rhstokengift;

import android.content.DialogInterface;

import com.dalsario.binge.sharetoken.StoreSharedPreferUtil;
import com.dalsario.binge.util.MyDialogInterface;

class ClearCartDialogListener implements MyDialogInterface {
	final TokenShoppingConsume consume;
	
	ClearCartDialogListener(TokenShoppingConsume consumeObj){
		this.consume = consumeObj;
	}
	
	@Override
	public void negativeIntent(DialogInterface dialog) {
		dialog.dismiss();
	}
	
	@Override
	public void positiveIntent(DialogInterface dialog) {
		dialog.dismiss();
		StoreSharedPreferUtil.clearShoppingCartListPrefer();
		consume.toolbar.getRoot().popToIndextFragment(false);
	}
}
