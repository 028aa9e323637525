/*
 * Runnable that shares activity.shareParams to Qzone through mTencent after preparing a Looper,
 * with no image step, and then sends an empty message to shareHandler.
 */
package com.dalsario.binge;

import android.os.Looper;
import android.os.Message;

import com.dalsario.commonlibrary.basicsUtil.LogUtils;

class QzoneShareTask implements Runnable {
	
	final RootContainerActivity activity;
	
	QzoneShareTask(RootContainerActivity mainActivity) {
	    activity = mainActivity;
	}
  
	public void run() {
		Looper.prepare();

		LogUtils.v(RootContainerActivity.TAG, "Begin Thread");
		activity.mTencent.shareToQzone(activity, activity.shareParams,
				activity.qqShareListener);
		Message message2 = activity.shareHandler.obtainMessage();
		activity.shareHandler.sendMessage(message2);
	}

}
