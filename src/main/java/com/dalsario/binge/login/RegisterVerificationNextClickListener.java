/*
 * Moves from the code step to the personal-details step, passing isCountdown, the phone number and
 * the entered code as arguments.
 */
package com.dalsario.binge.login;

import android.view.View;
import android.view.View.OnClickListener;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.util.DealUtils;

class RegisterVerificationNextClickListener implements OnClickListener {

	final RegisterVerification verification;

	

	RegisterVerificationNextClickListener(RegisterVerification parent) {

		this.verification = parent;

	}

	

	@Override

	public void onClick(View v) {

		// The cleaned field text replaces the keypad-built code, so any later keypad edits
		// continue from it.
		this.verification.verificationCode = DealUtils.getInstance().cleanString(this.verification.codeEditText.getText().toString());

		if (this.verification.verificationCode.length() == 0) {

			// An empty code only shows a toast and stays on this screen.
			commonUtil.showToast(R.string.sms_empty);

		} else {

			// The same navigator is handed on to the details fragment it pushes.
			RegisterPersonDetailFragment registerPersonDetailFragment = RegisterPersonDetailFragment.newInstance(this.verification.navigator);

			registerPersonDetailFragment.setArguments(RegisterPersonDetailFragment.initArgument(this.verification.isCountdown, this.verification.phoneNumber,this.verification.verificationCode));

			this.verification.navigator.pushNewContentFragment(registerPersonDetailFragment);

		}

	}

}
