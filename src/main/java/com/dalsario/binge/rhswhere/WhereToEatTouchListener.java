/*
 * Gives a view pressed feedback and starts a location lookup on release. Press and move swap in
 * the touched background. Up restores it, shows the page's loading animation and starts location.
 * Cancel only restores it.
 */
package com.dalsario.binge.rhswhere;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import com.dalsario.binge.R;

class WhereToEatTouchListener implements OnTouchListener {

	final RHS_WhereToEatPage page;

	WhereToEatTouchListener(RHS_WhereToEatPage rhs_WhereToEatPage) {
		page = rhs_WhereToEatPage;
	}
	
	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
			v.setBackgroundResource(R.drawable.maquee_touch_bk);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			v.setBackgroundResource(R.drawable.maquee_bk);
			page.showLoadingAnimation();
			page.startLocation();
		} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
			v.setBackgroundResource(R.drawable.maquee_bk);
		}
		// Returning true consumes every event, so the view's own click handling never runs. The
		// action happens here on ACTION_UP instead.
		return true;
	}
}
