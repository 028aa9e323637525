/*
 * Runnable that sends activity.jpushSet to JPush as tags and then sends an empty message to
 * shareHandler. The outcome of setTags arrives later in JPushTagCallback, which may requeue this
 * same task.
 */
package com.dalsario.binge;

import android.os.Looper;
import android.os.Message;

import cn.jpush.android.api.JPushInterface;

import com.dalsario.commonlibrary.basicsUtil.LogUtils;

class JPushTagTask implements Runnable {
	
	final RootContainerActivity activity;
	
	JPushTagTask(RootContainerActivity mainActivity) {
	    activity = mainActivity;
	}
    
	@Override
	public void run() {
		
		// Looper.prepare throws if the thread already has a Looper, so this must run on a thread
		// that does not have one yet.
		Looper.prepare();
		LogUtils.d(RootContainerActivity.TAG, "Set tags in handler.");
		LogUtils.d(RootContainerActivity.TAG, "jpushSet===" + activity.jpushSet);
		JPushInterface.setTags(activity.getApplicationContext(), activity.jpushSet, new JPushTagCallback(this));
		
		Message message = activity.shareHandler.obtainMessage();
		activity.shareHandler.sendMessage(message);
	}

}
