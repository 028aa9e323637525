/*
 * Requests a new SMS code through resendsms, but only when no countdown is running, that is when
 * countdownTimer is null.
 */
package com.dalsario.binge.login;

import android.view.View;
import android.view.View.OnClickListener;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;

import java.util.HashMap;

class RegisterVerificationResendClickListener implements OnClickListener {

	final RegisterVerification verification;

	

	RegisterVerificationResendClickListener(RegisterVerification parent) {

		this.verification = parent;

	}

	

	@Override

	public void onClick(View v) {

		if (this.verification.countdownTimer == null) {

			commonUtil.MobclickAgentSend("loginpage_signup_resendsms", null);

			verification.addprogressbar(verification.rootView,R.id.epx_verificationButton_progressBar);

			// Reset before the request so the countdown restarted by didFinishLoading begins again
			// at 60; a failed request leaves it reset, with resend still allowed.
			verification.countdownSeconds = 60;

			HashMap<String, String> postParams = new HashMap<>();

			postParams.put("mobileNumber", this.verification.phoneNumber);

			this.verification.iWebUtil.postToServer("resendsms", postParams, null, false, this.verification);

		}

	}

}
