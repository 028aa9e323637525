/*
 * Changes the add-chalk button's background to a pressed drawable while a touch on the watched
 * view is down or moving. Any other action, such as up or cancel, puts back the normal drawable.
 */
package com.dalsario.binge.restoMain;
import com.dalsario.binge.R;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.dalsario.binge.api_util.commonUtil;

class RestoBackgroundTouchListener implements View.OnTouchListener {
	final RestoFragment fragment;

	RestoBackgroundTouchListener(RestoFragment fragment) {
		this.fragment = fragment;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN
				|| event.getAction() == MotionEvent.ACTION_MOVE) {
			commonUtil.setBackgroundBitmap(fragment.addChalkBtn,
					R.drawable.resto_chalkboad_pen_pre);
		} else {
			commonUtil
					.setBackgroundBitmap(fragment.addChalkBtn,
							R.drawable.resto_chalkboad_pen);
		}

		// Returning false leaves the event unconsumed, so the view's own click and touch handling
		// still run after the background swap.
		return false;
	}
}
