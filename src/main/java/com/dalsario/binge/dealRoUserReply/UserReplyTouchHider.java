/*
 * Hides the header panel on any touch and clears cancelPending, which keeps the panel toggle and
 * the pay click in step.
 */
package com.dalsario.binge.dealRoUserReply;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class UserReplyTouchHider implements View.OnTouchListener {
	final UserReplyPage page;


	UserReplyTouchHider(UserReplyPage page){
		this.page = page;
	}
	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
		page.headerView.setVisibility(View.GONE);
		page.cancelPending = false;
		// Returning true consumes every touch event on this view.
		return true ;
	}
}
