/*
 * Runs the share on a worker thread. It builds and sends the request, posts an empty message to
 * the activity's handler and logs whether posting succeeded. It then finishes the activity.
 */
package com.dalsario.binge.wxapi;

import android.os.Looper;
import android.os.Message;

import com.dalsario.commonlibrary.basicsUtil.LogUtils;

class ShareInfoRunnable implements Runnable {

	final WXEntryActivity activity;

	ShareInfoRunnable(WXEntryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Looper.prepare();

		activity.shareInfoIntent();

		Message msg = activity.handler.obtainMessage();
		boolean bl = activity.handler.sendMessage(msg);
		LogUtils.i(activity.logTag, "____bl______" + bl);

		activity.finish();
	}

}
