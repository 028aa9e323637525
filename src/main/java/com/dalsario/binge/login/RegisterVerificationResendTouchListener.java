/*
 * Swaps the resend button between pressed and normal artwork, but only while no countdown runs, so
 * the button does not look pressable during the countdown.
 */
package com.dalsario.binge.login;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;

class RegisterVerificationResendTouchListener implements OnTouchListener {

	final RegisterVerification verification;

	

	RegisterVerificationResendTouchListener(RegisterVerification parent) {

		this.verification = parent;

	}

	

	@Override

	public boolean onTouch(View v, MotionEvent event) {

		if (this.verification.countdownTimer == null) {

			if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {

				commonUtil.setBackgroundBitmap(this.verification.resendButton, R.drawable.countdown_enter_down);

			} else {

				commonUtil.setBackgroundBitmap(this.verification.resendButton, R.drawable.countdown_enter);

			}

		}

		// Returning false lets the button's own handling run, so the click listener still receives
		// the tap.
		return false;

	}

}
