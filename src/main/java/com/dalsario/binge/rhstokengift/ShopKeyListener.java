/*
 * Key listener for TokenShopPage that consumes every key event it receives. Back runs the page's
 * cancel handling on key-up only, so one press triggers it once.
 */
package com.dalsario.binge.rhstokengift;

import android.view.KeyEvent;
import android.view.View;

import com.dalsario.commonlibrary.basicsUtil.LogUtils;

class ShopKeyListener implements View.OnKeyListener {
	final TokenShopPage page;
	
	ShopKeyListener(TokenShopPage pageObj){
		this.page = pageObj;
	}
	
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		LogUtils.d(page.logTag, "(event=="+event);
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			if (event.getAction() == KeyEvent.ACTION_DOWN) {

					return true;
					
				}else if(event.getAction() == KeyEvent.ACTION_UP){
					
					page.onCancelClicked();
				}

		}
		return true;
	}

}
