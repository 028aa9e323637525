/*
 * Hides the soft keyboard on every touch of the attached view and returns true. This consumes each
 * event, so the view's own touch and click handling never run.
 */
package com.dalsario.binge.dealsSales;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.dalsario.binge.api_util.commonUtil;

class DealsAddTermsTouchListener implements View.OnTouchListener {
	final DealsAddTermsPage termsPage;

	DealsAddTermsTouchListener(DealsAddTermsPage termsPage) {
		this.termsPage = termsPage;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		commonUtil.hideOrShowKeyBoard(termsPage.getActivity(), false, v);
		return true;
	}
}
