/*
 * Shows the pressed background on the price button while the finger is down or moving, and the
 * normal background for any other action. It returns false so the touch still reaches the other
 * handlers.
 */
package com.dalsario.binge.feedMeUser;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;

class PressTouchListener implements View.OnTouchListener {
	final UserFindDealPage page;
	PressTouchListener(UserFindDealPage page) {
		this.page=page;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN
				|| event.getAction() == MotionEvent.ACTION_MOVE) {
			commonUtil.setBackgroundBitmap(page.priceButton, R.drawable.btn_reset_pressed);
		} else {
			commonUtil.setBackgroundBitmap(page.priceButton, R.drawable.btn_reset);
		}

		return false;
	}
}
