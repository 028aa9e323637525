package com.dalsario.binge.login;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.api_util.commonUtil;

/**
 * On touch-up, hides the soft keyboard. Returning true consumes every event on the view.
 */
class AdminLoginTouchListener implements OnTouchListener {

	final AdminLoginFragment fragment;

	AdminLoginTouchListener(AdminLoginFragment reference) {
		this.fragment = reference;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			commonUtil.hideOrShowKeyBoard(BellaTixApplication.getInstance().getContext(), false, this.fragment.rootView);
		}
		return true;
	}

}
