/*
 * Handles touches on the pay control of the deal detail page. On finger-up it logs an analytics
 * event and wraps a ChoicePaymentPage, built from the page's deal id, price, title and last
 * position, in a new epxfragment. It then pushes that fragment onto the root.
 */
package com.dalsario.binge.dealsSales;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.dalsario.binge.Container.epxfragment;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.dealRoUserReply.ChoicePaymentPage;

class DealsDetailPayTouchListener implements View.OnTouchListener {
	
	final DealsDetailPage page;
	
	DealsDetailPayTouchListener(final DealsDetailPage _this) {
		page = _this;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent e) 
	{
		if (e.getAction()==MotionEvent.ACTION_UP) {
			commonUtil.MobclickAgentSend("dealInfopage_pay", null);
			epxfragment cpc = new epxfragment();
			cpc.configureWithContent(ChoicePaymentPage.getInstance(cpc, 2, -1, null, -1.0F, -1L, 
					page.detailId, page.price, page.dealTitle, page.lastPosition));
			page.toolbarConfig.getRoot().pushNewContentFragment(false, cpc);
		}
		// Returns false for every event, so the touch is never consumed and the view keeps its own
		// handling.
		return false;
	}

}
