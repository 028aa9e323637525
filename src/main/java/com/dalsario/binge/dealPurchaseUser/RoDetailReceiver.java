/*
 * Handles the purchased-deal detail broadcast for PurchaseDetailRo. A successful response is
 * parsed with Gson and, unless its type is 2, copied field by field into the fragment; its terms
 * are turned into menu items and then bindData is called. A failed response shows the reload view
 * and an error dialog. Afterwards detailRo.receiver is unregistered on every path except the
 * type-2 return.
 */
package com.dalsario.binge.dealPurchaseUser;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.api_util.ErrorUtil;
import com.dalsario.binge.api_util.RestoContentData;
import com.dalsario.binge.api_util.ResultData$usergetpurchasedealdetailResult;
import com.dalsario.binge.util.DealUtils;
import com.google.gson.Gson;

class RoDetailReceiver extends BroadcastReceiver {
		final PurchaseDetailRo detailRo;

		RoDetailReceiver(PurchaseDetailRo detailRo) {
			this.detailRo = detailRo;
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
					// Type 2 returns before the unregister below, so the receiver keeps listening
					// for another broadcast. DealDetailReceiver skips type 1 instead.
					if (detailRes.iType == 2) {
						// other voucher type: return without unregistering
						return;
					} else {
						detailRo.setProgressbarVisibility(false);
						detailRo.dataLoaded = true;
						
						// The fields do not map name for name: iRAddress goes to dealSubtitle,
						// iVoucherCode to dealRules, iTransactionInternalCode to purchaseTime, and
						// the converted purchase date to validTime.
						detailRo.restoName = detailRes.iRName;
						detailRo.dealTitle = detailRes.iDealName;
						detailRo.dealSubtitle = detailRes.iRAddress;
						detailRo.restaurantId = detailRes.iRid;
						detailRo.imageUrl = detailRes.iDealImage;

						detailRo.dealPrice = detailRes.iDealValue;
						detailRo.originalPrice = detailRes.iOriginalValue;
						detailRo.dealAmount = detailRes.iNumberOfPeople;

						detailRo.expiredTime = detailRes.iExpiredTime;
						detailRo.status = detailRes.iVoucherStatus;
						detailRo.dealRules = detailRes.iVoucherCode;
						detailRo.purchaseTime = detailRes.iTransactionInternalCode;
						// Converts the UTC purchase date to local time. Both null arguments are
						// passed unchanged to UTCtimetoLocalByFormat.
						detailRo.validTime = DealUtils.getInstance().UTCtimetoLocalByFormat(detailRes.iPurchaseDate,
								null,null);
						
						// The list is cleared before refilling so that a repeated response does
						// not append to the old items. When iTerms is null the list stays empty.
						detailRo.iMenuItemsList.clear();
						
						if (detailRes.iTerms != null){
							detailRes.iMenuItemsList = RestoContentData
								.getMenuItemsFromJSON(detailRes.iTerms);
							
							detailRo.iMenuItemsList.addAll(detailRes.iMenuItemsList);
						}
						
						detailRo.reloadView.setVisibility(View.GONE);
						detailRo.bindData();
					}
				} else {
					detailRo.reloadView.setVisibility(View.VISIBLE);
					detailRo.setProgressbarVisibility(false);
					int aApiErrorCode = intent.getIntExtra(
							"genericErrorCode", 0);
					String aIntentErrorMsg = intent
							.getStringExtra("errorJsonMsg");
					ErrorUtil.showErrorDialog(aApiErrorCode,
													aIntentErrorMsg);

				}
			}
			LocalBroadcastManager.getInstance(BellaTixApplication.getInstance().getContext())
					.unregisterReceiver(detailRo.receiver);
		}
	}
