/*
 * Touch handler for the pay button that switches between the pressed and normal backgrounds. On
 * release, and only once roData has loaded, it opens ChoicePaymentPage inside a new epxfragment.
 */
package com.dalsario.binge.dealRoUserReply;
import com.dalsario.binge.R;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.dalsario.binge.Container.epxfragment;
import com.dalsario.binge.api_util.commonUtil;

class UserAlipayPayTouchListener implements View.OnTouchListener{
	final UserAlipayPage page;


	UserAlipayPayTouchListener(UserAlipayPage page){
		this.page = page;
	}
	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
		// pressed or moving: pressed background; otherwise normal background
		if ((paramMotionEvent.getAction() == MotionEvent.ACTION_DOWN) || (paramMotionEvent.getAction() == MotionEvent.ACTION_MOVE))
			commonUtil.setBackgroundBitmap(page.payButton, R.drawable.user_pay_submit_pre);
		else{
			commonUtil.setBackgroundBitmap(page.payButton, R.drawable.user_pay_submit_nor);
			// Only ACTION_UP opens the payment choice, and only once roData has loaded;
			// ACTION_CANCEL just restores the normal background.
			if ((paramMotionEvent.getAction() == MotionEvent.ACTION_UP) && (page.roData != null)){

				commonUtil.MobclickAgentSend("roDetailPage_pay", null);

				epxfragment localepxfragment = new epxfragment();
				// Passes 1, the reply id, the deal name and price, and the page's remainSeconds.
				// The remaining arguments are the fixed values -1, -1.0f, null and -1.
				localepxfragment.configureWithContent(ChoicePaymentPage.getInstance(localepxfragment,1,page.roData.iReplyId,page.roData.iDealName,page.roData.iDealPrice,page.remainSeconds,-1,-1.0f,null,-1));
				page.toolbar.getRoot().pushNewContentFragment(false, localepxfragment);
			}
		}
		// Returning false leaves the event unconsumed, so the button's own touch handling still
		// runs.
		return false;
	}
}
