/*
 * Hides the cancel panel on any touch and clears pendingFlag, which keeps the panel toggle in
 * step.
 */
package com.dalsario.binge.dealRoUserReply;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class UserAlipayTouchHider implements View.OnTouchListener {
	final UserAlipayPage page;


	UserAlipayTouchHider(UserAlipayPage page){
		this.page = page;
	}
	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
		page.cancelView.setVisibility(View.GONE);
		page.pendingFlag = false;

		// Returning true consumes every touch event, so this view gets no further touch handling.
		return true;
	}
}
