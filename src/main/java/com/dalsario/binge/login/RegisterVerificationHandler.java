/*
 * Receives each countdown tick on its Looper thread. It shows the current seconds and then counts
 * down. At 0 it cancels the timer and sets it to null, which unlocks the resend button.
 */
package com.dalsario.binge.login;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

class RegisterVerificationHandler extends Handler {

	final RegisterVerification verification;

	

	RegisterVerificationHandler(RegisterVerification parent) {

		super();

		this.verification = parent;

	}

	

	@SuppressLint("NewApi")
	@Override

	public void handleMessage(Message msg) {

		// Starting from 60, the ticks show 60, 59, ..., 0, so the tick that shows 0 is the 61st
		// and stops the timer.
		if (verification.countdownSeconds >= 0) {

			verification.countdownText.setText(verification.countdownSeconds + "");

		}

		if (verification.countdownSeconds == 0) {

			if (Build.VERSION.SDK_INT >= 11) {

				verification.resendButton.setAlpha(255);

			}

			if (verification.countdownTimer != null) {

				verification.countdownTimer.cancel();

				verification.countdownTimer = null;

			}

		} else {

			verification.countdownSeconds--;

		}

		super.handleMessage(msg);

	}

}
