/*
 * Editor action handler that submits the TokenMainPage promo code on the keyboard's Done action
 * and consumes it; other actions return false for default handling.
 */
package com.dalsario.binge.rhstokengift;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
	final TokenMainPage page;
	
	SearchEditorActionListener(TokenMainPage pageObj){
		this.page = pageObj;
	}
	
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			page.submitPromoCode();
			return true;
		}
		return false;
	}
}
