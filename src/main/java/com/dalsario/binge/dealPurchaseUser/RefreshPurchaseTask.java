/*
 * Delayed body of a pull-to-refresh. It logs, reports a named analytics event, then posts the
 * usergetpurchasedcoupon request with the page's purchase type. The page itself is the result
 * callback.
 */
package com.dalsario.binge.dealPurchaseUser;

import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;

import java.util.HashMap;

class RefreshPurchaseTask implements Runnable{
	
	final PurchaseRefreshListener listener;
	RefreshPurchaseTask(PurchaseRefreshListener owner){
		this.listener = owner;
	}

	public void run() {
		LogUtils.i(listener.page.TAG, "----mPullToRefreshView-----postDelayed-");
		commonUtil.MobclickAgentSend("getPurchasedPage_pulldownRefresh",null);
		HashMap<String,String> combine = new HashMap<String,String>();
		// The purchase type is sent as a decimal string, so 2 becomes "2".
		combine.put("type",""+listener.page.purchaseType);
		listener.page.iWebUtil.postToServer("usergetpurchasedcoupon",combine,null,true,listener.page);
	}
}
