package com.dalsario.binge.set;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.api_util.commonUtil;

/**
 * On touch-up, hides the soft keyboard. Returning false lets the scroll view still scroll.
 */
class RootTouchListener implements OnTouchListener {

	final setting_main fragment;

	RootTouchListener(setting_main reference) {
		this.fragment = reference;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			commonUtil.hideOrShowKeyBoard(BellaTixApplication.getInstance().getContext(), false, this.fragment.rootView);
		}
		return false;
	}

}
