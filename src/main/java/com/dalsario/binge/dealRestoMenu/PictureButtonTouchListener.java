/*
 * Swaps the photo button's background between pressed and normal images: down and move show the
 * pressed image, and every other action, including up and cancel, restores the normal one.
 * Returning false lets the view's own click handling still run.
 */
package com.dalsario.binge.dealRestoMenu;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;

class PictureButtonTouchListener implements View.OnTouchListener {
	final RestoMenu_Main menu;

	PictureButtonTouchListener(final RestoMenu_Main menu) {
		this.menu = menu;
	}

	@SuppressLint("ClickableViewAccessibility")
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN
				|| event.getAction() == MotionEvent.ACTION_MOVE) {
			commonUtil.setBackgroundBitmap(v,
					R.drawable.add_photos_pressed);
		} else {
			commonUtil.setBackgroundBitmap(v,
					R.drawable.add_photos_normal);
		}
		return false;
	}
}
