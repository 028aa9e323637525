/*
 * Turns vertical scroll gestures into price stepping on UserFindDealPage.
 */
package com.dalsario.binge.feedMeUser;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.dalsario.commonlibrary.basicsUtil.LogUtils;

class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
	final UserFindDealPage page;
	ScrollGestureListener(UserFindDealPage page) {
		this.page=page;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		LogUtils.i(page.logTag, "detector onDown");

		return true;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		float dis_y = Math.abs(distanceY);
		if(dis_y > 10 )//防误触
		{
			page.pause = true;
			boolean direction = distanceY > 0 ? true : false;
			// Moves over 10 px set pause and start stepping. For example, distanceY 25 gives step
			// floor(25/10) = 2. A positive distance (finger moving up) raises the price.
			page.startOrUpdateGestureThread(direction,(int) Math.floor(dis_y/10));//判断上划还是下划
		}
		return false;
	}

}
