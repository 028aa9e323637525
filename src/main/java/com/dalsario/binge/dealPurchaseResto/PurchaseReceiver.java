/*
 * Receives broadcasts of web responses and acts only when the op extra is
 * resto_getpurchasedcoupon. It hides the page's progress bar, then passes a successful JSON body
 * to the page, or shows an error dialog on failure.
 */
package com.dalsario.binge.dealPurchaseResto;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dalsario.binge.api_util.ErrorUtil;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;

class PurchaseReceiver extends BroadcastReceiver {
	
	final RestoPurchasePage page;

	PurchaseReceiver(RestoPurchasePage frag) {
		page = frag;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String op = intent.getStringExtra("op");
		// The op extra must be present, because a null op throws here.
		if(op.equalsIgnoreCase("resto_getpurchasedcoupon")) {
			page.setProgressbarVisibility(false);
			boolean success = intent.getBooleanExtra("success", false);
			if(success) {
				String result = intent.getStringExtra("jsonString");
				LogUtils.i(page.TAG, op + "===Broadcast===" + result);
				page.handlePurchasedResult(result);
			} else {
				// A missing error code defaults to 0.
				int genericErrorCode = intent.getIntExtra("genericErrorCode", 0);
				String errorMsg = intent.getStringExtra("errorJsonMsg");
				// Only code -666 goes to the page's own dialog; every other code uses the shared
				// ErrorUtil dialog.
				if(genericErrorCode == -666) {
					page.showErrorDialog(genericErrorCode, errorMsg);
				} else {
					ErrorUtil.showErrorDialog(genericErrorCode, errorMsg);
				}
			}
		}
	}
	
}
