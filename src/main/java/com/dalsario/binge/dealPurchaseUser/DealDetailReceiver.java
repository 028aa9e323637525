/*
 * Handles the local broadcast that carries the purchased-deal detail result for
 * PurchaseDetailDeal. On success it parses the JSON with Gson, then stores, marks loaded and binds
 * the result unless its type is 1. On failure it shows the reload view and an error dialog built
 * from the broadcast's error extras.
 */
package com.dalsario.binge.dealPurchaseUser;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.api_util.ErrorUtil;
import com.dalsario.binge.api_util.ResultData$usergetpurchasedealdetailResult;
import com.google.gson.Gson;

class DealDetailReceiver extends BroadcastReceiver {
		final PurchaseDetailDeal detailDeal;

		DealDetailReceiver(PurchaseDetailDeal detailDeal) {
			this.detailDeal = detailDeal;
		}
		@Override
		public void onReceive(Context context, Intent intent) {
			
			if (intent.getAction()
					.equalsIgnoreCase(
							"com.dalsario.binge.intentserviceApi_usergetpurchaseddealdetail")) {
				if (intent.getBooleanExtra("success", false)) {
					Gson gsonBuilder = new Gson();
					ResultData$usergetpurchasedealdetailResult detailRes = gsonBuilder
							.fromJson(
									intent.getStringExtra("jsonString"),
									ResultData$usergetpurchasedealdetailResult.class);
					// A type of 1 returns early, so this receiver stays registered and waits for a
					// later detail broadcast.
					if (detailRes.iType == 1) {
						// other voucher type: return without unregistering
						return;
					} else {
						detailDeal.reloadView.setVisibility(View.GONE);
						detailDeal.setProgressbarVisibility(false);
						detailDeal.loaded = true;
						
						// This must be set before bindDetail runs, and the handlers in
						// DealDetailClickListener act only once it is non-null.
						detailDeal.detailResult=detailRes;
						
						detailDeal.bindDetail();
					}
				} else {
					detailDeal.reloadView.setVisibility(View.VISIBLE);
					detailDeal.setProgressbarVisibility(false);
					int aApiErrorCode = intent.getIntExtra(
							"genericErrorCode", 0);
					String aIntentErrorMsg = intent
							.getStringExtra("errorJsonMsg");
					ErrorUtil.showErrorDialog(aApiErrorCode,
													aIntentErrorMsg);

				}
			}
			
			// Every path reaches this unregister of detailDeal.apiReceiver, including broadcasts
			// with a different action; only the type-1 return skips it.
			LocalBroadcastManager.getInstance(BellaTixApplication.getInstance().getContext())
					.unregisterReceiver(detailDeal.apiReceiver);
		}
	}
