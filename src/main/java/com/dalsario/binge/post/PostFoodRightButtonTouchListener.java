/*
 * Drives the food form's send button by touch. Pressing or moving shows the pressed background.
 * Lifting restores it and calls postFood. A cancelled gesture only restores it.
 */
package com.dalsario.binge.post;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.dalsario.binge.R;

class PostFoodRightButtonTouchListener implements View.OnTouchListener {
	final post_food_main owner;

	PostFoodRightButtonTouchListener(post_food_main owner) {
		this.owner = owner;
	}

	@Override
	@SuppressLint("ClickableViewAccessibility")
	public boolean onTouch(View arg0, MotionEvent event) {
		// While the progress bar shows or after postSucceeded is set, every touch is consumed and
		// ignored, so a second post cannot start from this button.
		if (owner.getProgressbarIsVisibility() || owner.postSucceeded)
			return true;
		if (event.getAction() == MotionEvent.ACTION_DOWN
				|| event.getAction() == MotionEvent.ACTION_MOVE) {
			owner.getRightButton().setBackgroundResource(
					R.drawable.common_button_selector_down);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			owner.getRightButton().setBackgroundResource(
					R.drawable.common_button_selector);
			owner.postFood();
			return false;
		} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
			owner.getRightButton().setBackgroundResource(
					R.drawable.common_button_selector);
		}
		return false;
	}
}
