/*
 * Dismisses the soft keyboard tied to the registration fragment's phone number field whenever the
 * view it is attached to is clicked.
 */
package com.dalsario.binge.login;

import android.view.View;
import android.view.View.OnClickListener;

import com.dalsario.binge.api_util.commonUtil;

class RegisterHideKeyboardClickListener implements OnClickListener {

	final RegisterFragment fragment;

	

	RegisterHideKeyboardClickListener(RegisterFragment reference) {

		this.fragment = reference;

	}

	

	@Override

	public void onClick(View v) {

		commonUtil.hideOrShowKeyBoard(this.fragment.getActivity(), false, this.fragment.numberEditText);

	}

}
