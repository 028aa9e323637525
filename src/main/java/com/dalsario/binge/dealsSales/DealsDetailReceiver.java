/*
 * Handles local broadcasts carrying the result of the usergetrestodeal request and writes the
 * parsed fields straight into the package-visible fields of the DealsDetailPage it was built with.
 * On success the JSON is parsed with Gson, and the result is applied only if its deal id matches
 * the page's detailId. Applying it fills the page fields, prepares the terms list and calls
 * showDealDetail. It then stores a history entry, unregisters the page's dealReceiver and, if the
 * page came from an advert, reports the advert click. On failure an error dialog is shown and the
 * progress bar is hidden.
 */
package com.dalsario.binge.dealsSales;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.ErrorUtil;
import com.dalsario.binge.api_util.ResultData$usergetrestodealResult;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.sharetoken.HistoryUnit;
import com.dalsario.binge.sharetoken.StoreSharedPreferUtil;
import com.dalsario.binge.util.DealUtils;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

class DealsDetailReceiver extends BroadcastReceiver {
	final DealsDetailPage detailPage;
	
	DealsDetailReceiver(DealsDetailPage dealsDetailPage) {
	    this.detailPage = dealsDetailPage;
    }

	@Override
	public void onReceive(Context context, Intent arg) {
		// A missing success extra defaults to false, so such a broadcast takes the error path.
		boolean isSuccess = arg.getBooleanExtra("success", false);
		String aJSONString = arg.getStringExtra("jsonString");
		String aKey = arg.getStringExtra("op");
		// Broadcasts for any other op, or with no op, are ignored entirely.
		if (aKey != null && aKey.equals("usergetrestodeal")) {
			LogUtils.i(detailPage.tag, aKey + "=aJSONString=====" + aJSONString);
			if (isSuccess) {
				Gson g = new Gson();
				detailPage.dealResult = g.fromJson(aJSONString, ResultData$usergetrestodealResult.class);
				// A result for a different deal id is dropped without a word, leaving the progress
				// bar visible and the receiver registered.
				if(detailPage.dealResult.iDealID==detailPage.detailId){
					detailPage.setProgressbarVisibility(false);
					detailPage.dataLoaded = true;
					detailPage.dealTitle = detailPage.dealResult.iDealTitle;
					detailPage.restoName = detailPage.dealResult.iRestoName;
					detailPage.imageUrl = detailPage.dealResult.iDealImage;
					detailPage.rotationDate = detailPage.dealResult.iDealExpiredDays;
					detailPage.pageIndex = detailPage.dealResult.iRestoId;
					detailPage.lastPosition = detailPage.dealResult.iLimit;
					if(detailPage.dealResult.iDealTerms!=null){
						detailPage.detailItems = g.fromJson(detailPage.dealResult.iDealTerms, ArrayList.class);
					}
					// Makes sure a list exists when there are no terms, since the time lines are
					// inserted into it next.
					if(detailPage.detailItems == null){
						detailPage.detailItems = new ArrayList<String>();
					}
					
					//time limit
					String start = DealUtils.getInstance().UTCtimetoLocalByFormat(detailPage.dealResult.iUseStartTime, null, "yyyy-MM-dd");
					String end = DealUtils.getInstance().UTCtimetoLocalByFormat(detailPage.dealResult.iUseEndTime, null, "yyyy-MM-dd");
						
					String timeLimit = detailPage.getString(R.string.dealsdetail_time_limit)+start+detailPage.getString(R.string.dealsdetail_time_to)+end;
					// Both inserts go to index 0, so the bold heading ends up first, then the time
					// range, then the terms: terms [a, b] become [heading, limit, a, b].
					detailPage.detailItems.add(0,timeLimit);
					
					String boldLimit = detailPage.getString(R.string.dealsdetail_time_bold);
					detailPage.detailItems.add(0,boldLimit);
					
					detailPage.dealDesc = detailPage.dealResult.iRestoAddress;
					detailPage.dealExtra = detailPage.dealResult.iRestoPhone;
					detailPage.status = detailPage.dealResult.iDealExpiredStatus;
					detailPage.price = detailPage.dealResult.iDealPrice;
					detailPage.dealPrice = detailPage.dealResult.iPrice;
					detailPage.iFirstList = detailPage.dealResult.iFirstList;
					detailPage.iSecondList = detailPage.dealResult.iSecondList;
					detailPage.showDealDetail();
					
					//store this data
					StoreSharedPreferUtil.storeHistoryListData(
							new HistoryUnit(StoreSharedPreferUtil.History_DealType,detailPage.detailId,detailPage.imageUrl,
									detailPage.dealTitle,detailPage.dealResult.iRestoName,detailPage.dealResult.iRestoAddress));
					//取消监听器
					LocalBroadcastManager.getInstance(BellaTixApplication.getInstance().getContext()).unregisterReceiver(detailPage.dealReceiver);
					
					//if opened from an advert, report the advert click event
					if(detailPage.hasAdvert){
						HashMap<String, String> aMap = new HashMap<String, String>();
						aMap.put("type", "deal");
						aMap.put("advertId", detailPage.advertId+"");
						//send event
						commonUtil.MobclickAgentSend("clickOnAdvert", aMap);
					}
				}
				
			} else {
				// The error code defaults to 0 when the extra is absent.
				ErrorUtil.showErrorDialog(arg.getIntExtra("genericErrorCode", 0), arg.getStringExtra("errorJsonMsg"));
				detailPage.setProgressbarVisibility(false);
				// The reload view is shown only if no earlier success set dataLoaded, so a failure
				// after a successful load keeps the content already shown.
				if(!detailPage.dataLoaded){
					detailPage.reloadView.setVisibility(View.VISIBLE);
				}
			}
			
		}
	}
}
