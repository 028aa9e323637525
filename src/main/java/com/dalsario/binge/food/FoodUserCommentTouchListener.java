package com.dalsario.binge.food;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * The overlay over the comment list while the editor is open: a touch closes the editor.
 */
class FoodUserCommentTouchListener implements View.OnTouchListener {
	final Food_user_comment fragment;

	FoodUserCommentTouchListener(Food_user_comment fragment) {
		this.fragment = fragment;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		fragment.hideInputPanel();
		return true;
	}
}
