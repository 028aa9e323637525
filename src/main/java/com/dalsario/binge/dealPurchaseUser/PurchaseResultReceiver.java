/*
 * Local broadcast receiver for the purchased-coupon load. On the matching action it hides the
 * page's progress bar. It then either marks the page loaded and hands it the JSON to parse, or
 * shows an error dialog built from the error extras.
 */
package com.dalsario.binge.dealPurchaseUser;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.api_util.ErrorUtil;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;

class PurchaseResultReceiver extends BroadcastReceiver{
	
	final UserPurchasePage page;
	PurchaseResultReceiver(UserPurchasePage owner){
		this.page = owner;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		
	    LogUtils.i(page.TAG, "broadcast===onReceive=action="+action);
		if(action.equalsIgnoreCase("com.dalsario.binge.intentserviceApi_usergetpurchasedcoupon")){
			page.setProgressbarVisibility(false);
			// A missing success extra counts as failure, because the default is false. A missing
			// error code arrives as 0.
			boolean success = intent.getBooleanExtra("success", false);
			if(success){
				String aJSONString = intent.getStringExtra("jsonString");
				page.dataLoaded = true;
				page.parseResult(aJSONString);
			} else {
				int genericErrorCode = intent.getIntExtra("genericErrorCode", 0);
				String errorStuff = intent.getStringExtra("errorJsonMsg");
				
				ErrorUtil.showErrorDialog(genericErrorCode,errorStuff);
			}
		}
		
		// The page's purchasedReceiver is unregistered after every broadcast, whether or not the
		// action matched.
		LocalBroadcastManager.getInstance(BellaTixApplication.getInstance().getContext()).unregisterReceiver(page.purchasedReceiver);
	}
}
