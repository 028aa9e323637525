/*
 * Receives the local broadcast sent when a following/follower request finishes and hands the
 * outcome to the search fragment: on success the JSON goes to processJSONString, and on failure
 * the progress bar is hidden and a disconnect toast is shown.
 */
package com.dalsario.binge.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;

/*****
 * Handles the result of the following/follower list request
 * ****/
class FollowResultReceiver extends BroadcastReceiver {

	final EPXMessageSearchFragment fragment;

	FollowResultReceiver(EPXMessageSearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		LogUtils.d(fragment.logTag, "Background refresh completed");

		boolean success = intent.getBooleanExtra("success", false);
		String api = intent.getStringExtra("op");

		// Broadcasts for any other op are ignored and leave the receiver registered; only this op
		// is handled, and handling it always ends by unregistering fragment.resultReceiver, so the
		// receiver reacts to one result.
		if (api.equals("getuserfollowingfollower")) {

			if (success) {
				fragment.initialized = true;
				String json = intent.getStringExtra("jsonString");
				fragment.processJSONString(json);
			} else {
				// On failure the progress bar is hidden so the screen does not stay in its loading
				// state.
				fragment.setProgressbarVisibility(false);
				
				commonUtil.showToast(R.string.disconnect);
			}

			// don't forget to remove the receiver
			LocalBroadcastManager.getInstance(BellaTixApplication.getInstance().getContext()).unregisterReceiver(fragment.resultReceiver);
		}
	}

}
