/*
 * Receives the one-shot result broadcast of a favourites request. It hides the fragment's progress
 * bar, then passes the JSON either to the fragment's applyResult or to the shared error dialog.
 * Finally it unregisters the fragment's favouriteReceiver.
 */
package com.dalsario.binge.myfavourite;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.api_util.ErrorUtil;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;

class FavoriteDataReceiver extends BroadcastReceiver {
	final Myfavourite_main fragment;

	FavoriteDataReceiver(Myfavourite_main myfavourite_main) {
		fragment = myfavourite_main;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		fragment.setProgressbarVisibility(false);

		boolean aSuccess = intent.getBooleanExtra("success", false);
		if (aSuccess) {
			String aJSONString = intent.getStringExtra("jsonString");
			LogUtils.i(Myfavourite_main.logTag,"-----aJSONString-----" + aJSONString);
			fragment.applyResult(aJSONString);
		} else {

			// If the extra is missing, the error code falls back to 0.
			int aErrorCode = intent.getIntExtra("genericErrorCode", 0);
			String jsonWithErrMessage = intent.getStringExtra("errorJsonMsg");
			ErrorUtil.showErrorDialog(aErrorCode, jsonWithErrMessage);
		}
		// The receiver is unregistered after both success and failure. The fragment must register
		// it again before the next request's result can arrive.
		LocalBroadcastManager.getInstance(BellaTixApplication.getInstance().getContext()).unregisterReceiver(fragment.favouriteReceiver);

	}
}
