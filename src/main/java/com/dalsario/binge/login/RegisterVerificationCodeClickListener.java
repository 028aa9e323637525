/*
 * Dismisses the system keyboard attached to the code field when the next-code view is clicked; the
 * custom keypad is handled separately by that view's touch listener.
 */
package com.dalsario.binge.login;

import android.view.View;
import android.view.View.OnClickListener;

import com.dalsario.binge.api_util.commonUtil;

class RegisterVerificationCodeClickListener implements OnClickListener {

	final RegisterVerification verification;

	

	RegisterVerificationCodeClickListener(RegisterVerification parent) {

		this.verification = parent;

	}

	

	@Override

	public void onClick(View v) {

		commonUtil.hideOrShowKeyBoard(this.verification.getActivity(), false, this.verification.codeEditText);

	}

}
