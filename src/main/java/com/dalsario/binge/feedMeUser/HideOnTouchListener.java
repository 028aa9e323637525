/*
 * Hides the loading overlay on any touch and consumes the event by returning true, so the touch
 * never reaches the views beneath it.
 */
package com.dalsario.binge.feedMeUser;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class HideOnTouchListener implements View.OnTouchListener {
	final UserFindDealSetPage page;
	HideOnTouchListener(UserFindDealSetPage page) {
		this.page=page;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		v.setVisibility(View.GONE);
		return true;
	}
}
