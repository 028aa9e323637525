/*
 * Turns broadcast results into updates on the resto fragment. Every broadcast first hides the
 * progress bar, and then the intent action picks the branch. A successful get-resto result hands
 * its JSON string to handleRestoResult. A failed one shows an error dialog. A picture-post result
 * stores its returned path in pendingPicPath.
 */
package com.dalsario.binge.restoMain;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dalsario.binge.api_util.ErrorUtil;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;

class RestoActionReceiver extends BroadcastReceiver {
	final RestoFragment fragment;

	RestoActionReceiver(RestoFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		fragment.setProgressbarVisibility(false);

		String action = intent.getAction();
		if (action.equalsIgnoreCase("com.dalsario.binge.intentserviceApi_getresto")) {
			boolean success = intent.getBooleanExtra("success", false);
			if (success) {
				String jsonMsg = intent.getStringExtra("jsonString");
				fragment.handleRestoResult(jsonMsg);
			} else {
				// A missing error code extra reads as 0, and a missing message reads as null; both
				// are passed to the dialog as they are.
				int errCode = intent.getIntExtra("genericErrorCode", 0);
				String errMsg = intent.getStringExtra("errorJsonMsg");
				ErrorUtil.showErrorDialog(errCode, errMsg);
				// The reload view appears only while isInitialized is false, so a failed reload of
				// content that already loaded leaves the screen as it is.
				if (!fragment.isInitialized) {
					fragment.reloadView.setVisibility(View.VISIBLE);
				}
			}
		} else if (action
				.equalsIgnoreCase("com.dalsario.binge.intentserviceResto.postrestopic")) {
			String phpPath = intent.getStringExtra("setpic");
			fragment.pendingPicPath=phpPath;
			LogUtils.i(fragment.logTag, "selStrPath===" + phpPath);
		}
	}

}
