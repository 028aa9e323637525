/*
 * Touch handler that swaps the notification dialog's close button between hover and normal images
 * and dismisses the dialog when the finger lifts.
 */
package com.dalsario.binge.lhshome;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;

class DialogTouchListener implements View.OnTouchListener {
	
	final LhsNotiDialog dialog;
	
	DialogTouchListener(LhsNotiDialog dialog){
		this.dialog = dialog;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Down and move show the hover image; every other action, cancel included, restores the
		// normal image, but only up dismisses.
		if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
			commonUtil.setBackgroundBitmap(dialog.closeButton, R.drawable.icon_cancel_hover);
		} else {
			commonUtil.setBackgroundBitmap(dialog.closeButton, R.drawable.icon_cancel_normal);

			if (event.getAction() == MotionEvent.ACTION_UP) {
				dialog.dismiss();
			}
		}
		// Returning false does not consume the event, so the view's own handling still sees it.
		return false;
	}

}
