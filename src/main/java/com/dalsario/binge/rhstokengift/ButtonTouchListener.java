/*
 * Touch handler for the OK button of TokenMainPage. It shows the pressed bitmap on down and move,
 * restores the normal bitmap on up or cancel, and submits the promo code only on up.
 */
package com.dalsario.binge.rhstokengift;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;

class ButtonTouchListener implements View.OnTouchListener {
	final TokenMainPage page;
	
	ButtonTouchListener(TokenMainPage pageObj){
		this.page = pageObj;
	}
	
	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
			commonUtil.setBackgroundBitmap(v, R.drawable.rhs_ok_button_press);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			commonUtil.setBackgroundBitmap(v, R.drawable.rhs_ok_button_normal);
			page.submitPromoCode();
		} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
			commonUtil.setBackgroundBitmap(v, R.drawable.rhs_ok_button_normal);
		}
		// Returning false leaves the event unconsumed, so the view's own touch and click handling
		// still runs after the image swap.
		return false;
	}

}
