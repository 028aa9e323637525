/*
 * Consumes every touch on the attached view by returning true, so the view's own touch handling
 * never runs.
 */
package com.dalsario.binge.restoMain;

import android.view.MotionEvent;
import android.view.View;

class RestoTouchBlocker implements View.OnTouchListener {
	final RestoFragment fragment;
	RestoTouchBlocker(RestoFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
