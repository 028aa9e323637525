/*
 * Runs after the pull-to-refresh delay. It logs the event, sends
 * resto_getPurchasedPage_pulldownRefresh through commonUtil.MobclickAgentSend, and asks the page
 * to reload through refreshByNotification.
 */
package com.dalsario.binge.dealPurchaseResto;

import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;

class RefreshRunnable implements Runnable {
	
	final HeaderRefreshListener headerListener;

	RefreshRunnable(HeaderRefreshListener listener) {
		headerListener = listener;
	}

	@Override
	public void run() {
		// The page is reached through the listener that scheduled this runnable.
		LogUtils.i(headerListener.page.TAG, "----mPullToRefreshView-----postDelayed-");
		commonUtil.MobclickAgentSend("resto_getPurchasedPage_pulldownRefresh", null);
		headerListener.page.refreshByNotification();
	}

}
