/*
 * Whenever the view it is attached to is touched, this asks that view's direct parent to stop
 * intercepting the gesture. It then returns false, so the view still handles the touch and its
 * click listener still fires.
 */
package com.dalsario.binge.widget;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class DisallowInterceptTouchListener implements View.OnTouchListener {
	final ShareViewAdmin shareViewAdmin;

	DisallowInterceptTouchListener(ShareViewAdmin shareViewAdmin) {
		this.shareViewAdmin = shareViewAdmin;
	}

	@SuppressLint("ClickableViewAccessibility")
	public boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
		paramView.getParent().requestDisallowInterceptTouchEvent(true);
		return false;
	}
}
