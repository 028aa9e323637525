/*
 * Touch handler that shows the pressed image on the edit and delete buttons while a finger is
 * down, and the normal image once it lifts or the gesture is cancelled. Which button is which
 * comes from the view id, and the images are drawn on fields of the owning fragment.
 */
package com.dalsario.binge.myfavourite;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;

class ButtonTouchListener implements OnTouchListener {// button 点击事件
	final Myfavourite_main fragment;

	ButtonTouchListener(Myfavourite_main fragment) {
		this.fragment = fragment;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (v.getId()) {
		case R.id.editimage:
			// Only DOWN, MOVE, UP and CANCEL change the background; any other action leaves it as it is.
			if (event.getAction() == MotionEvent.ACTION_DOWN
					|| event.getAction() == MotionEvent.ACTION_MOVE) {
				commonUtil.setBackgroundBitmap(fragment.editIcon, R.drawable.favorite_edit_btn_pressed);
			} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
				commonUtil.setBackgroundBitmap(fragment.editIcon, R.drawable.favorite_edit_btn);
			}
			break;
		// Same press logic as the edit icon, but it uses the delete-button images on the label
		// view.
		case R.id.editlabel:
			if (event.getAction() == MotionEvent.ACTION_DOWN
					|| event.getAction() == MotionEvent.ACTION_MOVE) {
				commonUtil.setBackgroundBitmap(fragment.editLabel, R.drawable.favorite_delete_btn_pressed);
			} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
				commonUtil.setBackgroundBitmap(fragment.editLabel, R.drawable.favorite_delete_btn);
			}
			break;
		}
		// Returning false leaves the touch unconsumed. The view's own touch handling, including
		// any click listener, still runs after the image swap.
		return false;
	}

}
