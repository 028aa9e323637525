/*
 * Receives the local broadcast sent when a background fetch finishes and hands the result to the
 * owning cheese-list fragment. Only the getsaycheesebyuser operation is handled. On success its
 * JSON goes to processJSONString. On failure the fetch is marked processed, the progress bar is
 * hidden and a toast is shown. In both cases the fragment's broadcast receiver is then
 * unregistered.
 */
package com.dalsario.binge.cheese;
import com.dalsario.binge.R;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;

class MySacheeseRefreshReceiver extends BroadcastReceiver {

	final MySacheese_main fragment;

	MySacheeseRefreshReceiver(MySacheese_main mySacheese_main) {
		this.fragment = mySacheese_main;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		LogUtils.d(fragment.logTag, "Background refresh completed");
		boolean success = intent.getBooleanExtra("success", false);
		String op = intent.getStringExtra("op");
		// Broadcasts for any other operation leave the receiver registered.
		if ((op.equals("getsaycheesebyuser"))) {
			if (success) {
				String jsonString = intent.getStringExtra("jsonString");
				fragment.processJSONString(jsonString);
			} else {
				fragment.jsonProcessed = true;
				fragment.setProgressbarVisibility(false);
				commonUtil.showToast(R.string.string_reply_button_click_listener_2d2);
			}
			LocalBroadcastManager.getInstance(
					BellaTixApplication.getInstance().getContext())
					.unregisterReceiver(fragment.broadcastReceiver);
		}
	}

}
