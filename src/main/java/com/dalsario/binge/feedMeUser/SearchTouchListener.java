/*
 * Hides the keyboard on every touch of the attached view. On finger lift it also restores the
 * price button's normal background and resets state. Every event is then passed to the page's
 * gesture detector, whose result decides whether the touch is consumed.
 */
package com.dalsario.binge.feedMeUser;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;

class SearchTouchListener implements View.OnTouchListener {
	final UserFindDealPage page;

		SearchTouchListener(UserFindDealPage page) {
			this.page=page;
		}

		@SuppressLint("ClickableViewAccessibility")
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			commonUtil.hideOrShowKeyBoard(page.getActivity(), false, page.rootView);

			if (event.getAction() == MotionEvent.ACTION_UP) {
				commonUtil.setBackgroundBitmap(page.priceButton, R.drawable.btn_reset);				
				page.resetState();
			}
			return page.mDetector.onTouchEvent(event);
		}
}
