package com.dalsario.binge.restoMain;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * The mask behind the chalk editor: a touch on it closes the input.
 */
class RestoInputTouchListener implements View.OnTouchListener {
	final RestoFragment fragment;

	RestoInputTouchListener(RestoFragment fragment) {
		this.fragment = fragment;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		fragment.closeChalkInput();
		return true;
	}
}
