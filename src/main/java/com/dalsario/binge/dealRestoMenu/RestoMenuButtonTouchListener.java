/*
 * Gives the submit button a pressed look during a touch: on down or move it gets the edit
 * background, and on any other action its background is cleared with resource 0. The touched view
 * is ignored; submitButton is the view changed in every case.
 */
package com.dalsario.binge.dealRestoMenu;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.dalsario.binge.R;

class RestoMenuButtonTouchListener implements View.OnTouchListener {
	final RestoMenu_Main menu;

	RestoMenuButtonTouchListener(final RestoMenu_Main menu) {
		this.menu = menu;
	}

	@SuppressLint("ClickableViewAccessibility")
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN
				|| event.getAction() == MotionEvent.ACTION_MOVE) {
			menu.submitButton
					.setBackgroundResource(R.drawable.settings_edit_bg);
		} else {
			menu.submitButton.setBackgroundResource(0);
		}
		return false;
	}
}
