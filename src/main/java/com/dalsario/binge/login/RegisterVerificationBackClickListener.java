/*
 * Leaves the verification step by popping it from the navigator that the fragment holds.
 */
package com.dalsario.binge.login;

import android.view.View;
import android.view.View.OnClickListener;

class RegisterVerificationBackClickListener implements OnClickListener {

	final RegisterVerification verification;

	

	RegisterVerificationBackClickListener(RegisterVerification parent) {

		this.verification = parent;

	}

	

	@Override

	public void onClick(View v) {

		this.verification.navigator.popContentFragment();

	}

}
