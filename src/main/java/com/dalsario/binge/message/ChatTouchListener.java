package com.dalsario.binge.message;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * The touch-catcher over the chat while the input is open: a touch closes the input.
 */
class ChatTouchListener implements View.OnTouchListener {
	final EPXMessageListFragment owner;

	ChatTouchListener(EPXMessageListFragment owner) {
		this.owner = owner;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		owner.inputFragment.backButtonPressed();
		return true;
	}
}
