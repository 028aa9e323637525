/*
 * Handles the result of the JPush setTags call started by JPushTagTask. On success with an empty
 * activity.jpushSet, the activity calls unregisterBaiduPush. A 6002 result requeues the same task
 * through shareHandler while the device is online. Any other code is only logged.
 */
package com.dalsario.binge;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Message;

import cn.jpush.android.api.TagAliasCallback;

import com.dalsario.commonlibrary.basicsUtil.LogUtils;

import java.util.Set;

class JPushTagCallback implements TagAliasCallback {
	
	final JPushTagTask jpushTask;
	
	JPushTagCallback(JPushTagTask jpushTagTask) {
	  jpushTask = jpushTagTask;
	}
  
	@Override
	public void gotResult(int code, String alias, Set<String> tags) {
		String responseString;
		switch (code) {
		case 0:
			responseString = "Set tag and alias success";
			LogUtils.i(RootContainerActivity.TAG, responseString);
			// Only a successful call made with an empty jpushSet leads to unregisterBaiduPush;
			// with a non-empty set, success is only logged.
			if (jpushTask.activity.jpushSet.isEmpty()) {
				LogUtils.d(RootContainerActivity.TAG, "unregisterBaiduPush===");
				jpushTask.activity.unregisterBaiduPush();
			}
			break;

		// 6002 is the timeout code. When connected, a shareHandler message carrying this task is
		// posted after 1000 * 60 = 60000 ms, and the tags are sent again; without a connection, no
		// retry is scheduled.
		case 6002:
			responseString = "Failed to set alias and tags due to timeout. Try again after 60s.";
			LogUtils.i(RootContainerActivity.TAG, responseString);

			ConnectivityManager connectivityManager = (ConnectivityManager) jpushTask.activity
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			// getActiveNetworkInfo returns null when no network is active, hence the null check
			// before isConnected.
			NetworkInfo activeNetInfo = connectivityManager
					.getActiveNetworkInfo();
			if (activeNetInfo != null && activeNetInfo.isConnected()) {
				Message message = jpushTask.activity.shareHandler.obtainMessage();
				// The task itself travels as message.obj, so the retry reuses the same
				// JPushTagTask and its activity.
				message.obj = jpushTask;
				jpushTask.activity.shareHandler.sendMessageDelayed(message, 1000 * 60);
			} else {
				LogUtils.i(RootContainerActivity.TAG, "No network");
			}
			break;

		default:
			responseString = "Failed with errorCode = " + code;
			LogUtils.e(RootContainerActivity.TAG, responseString);

		}

	}
}
