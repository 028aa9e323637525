/*
 * Hides the keyboard on any touch of the view it is attached to, returning false so the touch
 * still reaches the view's normal handling.
 */
package com.dalsario.binge.dealRestoMenu;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class RestoMenuHideTouchListener implements View.OnTouchListener {
	final RestoMenu_Main menu;

	RestoMenuHideTouchListener(final RestoMenu_Main menu) {
		this.menu = menu;
	}

	@SuppressLint("ClickableViewAccessibility")
	public boolean onTouch(View v, MotionEvent event) {
		menu.hideKeyboard(true);
		return false;
	}
}
