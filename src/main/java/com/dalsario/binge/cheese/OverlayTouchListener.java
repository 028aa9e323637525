package com.dalsario.binge.cheese;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * The overlay over the comment list while the editor is open: a touch closes the editor.
 */
class OverlayTouchListener implements View.OnTouchListener {
	final Saycheese_detail_comlike fragment;

	OverlayTouchListener(Saycheese_detail_comlike fragment) {
		this.fragment = fragment;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		fragment.hideEditor();
		return true;
	}
}
