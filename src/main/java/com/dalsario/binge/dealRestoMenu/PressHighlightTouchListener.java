/*
 * Swaps the touched view's background to the pressed circle image while a finger is down or
 * moving.
 */
package com.dalsario.binge.dealRestoMenu;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;

class PressHighlightTouchListener implements View.OnTouchListener {
	final AdminMenuCategoriePage page;

	PressHighlightTouchListener(AdminMenuCategoriePage page)
	{
		this.page = page;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		if (event.getAction() == MotionEvent.ACTION_DOWN
				|| event.getAction() == MotionEvent.ACTION_MOVE)
		{
			commonUtil.setBackgroundBitmap(v, R.drawable.circle_bg_pressed);
		}
		else
		{
			// Up, cancel and any other action restore the normal background.
			commonUtil.setBackgroundBitmap(v, R.drawable.circle_bg_normal);
		}
		// Returning false leaves the touch unconsumed, so clicks still fire.
		return false;
	}
   }
