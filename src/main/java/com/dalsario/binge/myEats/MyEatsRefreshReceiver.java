/*
 * Receives broadcasts about a completed background refresh and updates MyEats_main. A "getmyfood"
 * result is handed to processJSONString, or a failure is reported. A "year" extra switches the
 * displayed year and rebuilds the month map from foodYear. Both branches can run for the same
 * intent.
 */
package com.dalsario.binge.myEats;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;

class MyEatsRefreshReceiver extends BroadcastReceiver {

	final MyEats_main eatsMain;

	MyEatsRefreshReceiver(MyEats_main eats_main) {
		eatsMain = eats_main;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		LogUtils.d(eatsMain.tag, "Background refresh completed");
		boolean success = intent.getBooleanExtra("success", false);
		// getExtras() is dereferenced directly, so the broadcast must carry an extras bundle.
		Bundle bundle = intent.getExtras();
		String year = bundle.getString("year");
		String op = intent.getStringExtra("op");
		if (op != null && op.equals("getmyfood")) {
			if (success) {
				String jsonString = intent.getStringExtra("jsonString");
				LogUtils.i(eatsMain.tag, "__getmyfood______" + jsonString);
				eatsMain.processJSONString(jsonString);
			} else {
				// Failure still marks the data as loaded, which stops the head-image click from
				// adding another progress bar, and it removes the spinner.
				eatsMain.dataLoaded = true;
				eatsMain.setProgressbarVisibility(false);
				commonUtil.showToast(R.string.common_toast_getfail);
			}

		}
		if (year != null) {
			eatsMain.currentYear = year;
			eatsMain.yearText.setText(eatsMain.currentYear);
			// Regroups the chosen year's foods by month before refreshing, so the list reflects
			// currentYear.
			eatsMain.monthFoodMap = eatsMain.orderMyFoodList(eatsMain
					.foodYear.get(eatsMain.currentYear));
			eatsMain.refreshListView();
		}
	}

}
