/*
 * Handles the local broadcast with the main deals response for op "resto_getdeals". It hides the
 * progress bar and, on success, hands the JSON to page.parseDealsResult. On failure, error code
 * -666 goes to the page's own dialog and every other code, including the default 0, goes to
 * ErrorUtil.
 */
package com.dalsario.binge.dealsSales;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.api_util.ErrorUtil;

class DealsMainReceiver extends BroadcastReceiver {
	
	final DealsMainPage page;

	DealsMainReceiver(DealsMainPage page) {
		this.page = page;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		String OP = intent.getStringExtra("op");
		if (OP.equalsIgnoreCase("resto_getdeals")) {
			page.setProgressbarVisibility(false);
			boolean ok = intent.getBooleanExtra("success", false);
			if (ok) {
				// The flag is set before parsing. DealsMainTouchListener lets empty slot buttons
				// open the add-deal dialog only once it is true.
				page.iIsDataLoaded = true;
				String jsonString = intent.getStringExtra("jsonString");
				page.parseDealsResult(jsonString, true);
			} else {
				int ErrorCode = intent.getIntExtra("genericErrorCode", 0);
				String errorJsonMsg = intent.getStringExtra("errorJsonMsg");
				if (ErrorCode == -666) {
					page.showErrorDialogWithErrorMsg(ErrorCode, errorJsonMsg);
				} else {
					ErrorUtil.showErrorDialog(ErrorCode, errorJsonMsg);
				}
			}
		}
		// remove广播
		Context appCtx = BellaTixApplication.getInstance().getContext();
		// Runs for every broadcast, so page.dealsReceiver receives only one response per
		// registration.
		LocalBroadcastManager.getInstance(appCtx).unregisterReceiver(page.dealsReceiver);
	}

}
