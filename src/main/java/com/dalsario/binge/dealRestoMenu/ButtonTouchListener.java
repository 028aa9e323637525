/*
 * Shows a pressed background on the given button while a touch is down or moving.
 */
package com.dalsario.binge.dealRestoMenu;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.dalsario.binge.R;

class ButtonTouchListener implements View.OnTouchListener {
	final RestoMenu_Main main;
	private final Button button;

	ButtonTouchListener(RestoMenu_Main main, Button button)
	{
		super();
		this.main = main;
		this.button = button;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Any other action, such as up or cancel, clears the background with resource 0.
		if (event.getAction() == MotionEvent.ACTION_DOWN
				|| event.getAction() == MotionEvent.ACTION_MOVE)
		{
			button.setBackgroundResource(R.drawable.shape_btn_selected);
		}
		else
		{
			button.setBackgroundResource(0);
		}
		// Returns false, so the touch is not consumed and click handling still runs.
		return false;
	}
}
