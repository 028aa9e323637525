/*
 * Toggles the custom keypad when a touch on the fragment's root view ends, the same way
 * RegisterVerification.onTouch does.
 */
package com.dalsario.binge.login;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

class RegisterVerificationTouchListener implements OnTouchListener {

	final RegisterVerification verification;

	

	RegisterVerificationTouchListener(RegisterVerification parent) {

		this.verification = parent;

	}

	

	@SuppressLint("ClickableViewAccessibility")
	@Override

	public boolean onTouch(View v, MotionEvent event) {

		if (event.getAction() == MotionEvent.ACTION_UP) {

			if (verification.keyboard.getVisibility() == View.VISIBLE) {

				verification.setKeyboardVisible(true);

			} else {

				verification.setKeyboardVisible(false);

			}

		}

		// Unlike that method, it returns true and consumes every touch, so the root view's own
		// click handling never runs.
		return true;

	}

}
