/*
 * Checks the entered phone number and, if it passes, sends it to the server's registermobile call,
 * with the fragment receiving the callbacks.
 */
package com.dalsario.binge.login;

import android.view.View;
import android.view.View.OnClickListener;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.util.DealUtils;

import java.util.HashMap;

class RegisterMobileSubmitClickListener implements OnClickListener {

	final RegisterFragment fragment;

	

	RegisterMobileSubmitClickListener(RegisterFragment reference) {

		this.fragment = reference;

	}

	

	@Override

	public void onClick(View v) {

		String phoneNumber = DealUtils.getInstance().cleanString(this.fragment.numberEditText.getText().toString());

		// An invalid number only shows a toast; the button stays clickable and no request is sent.
		if (!this.fragment.isValidPhone(phoneNumber)) {

			commonUtil.showToast(R.string.wrongmobile);

			return;
		}

		// Disabled before posting so repeated taps cannot send a second request; nothing here
		// turns it back on.
		v.setClickable(false);

		fragment.addprogressbar(fragment.rootView,R.id.epx_restore_progressBar);

		HashMap<String, String> postParams = new HashMap<>();

		postParams.put("mobileNumber", phoneNumber);

		this.fragment.iWebUtil.postToServer("registermobile", postParams, null, false, this.fragment);

	}

}
