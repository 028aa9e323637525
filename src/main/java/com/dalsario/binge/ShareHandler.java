package com.dalsario.binge;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Signalled by the share tasks and JPushTagTask when they are done, and by JPushTagCallback when
 * the tags must be sent again after a timeout.
 */
class ShareHandler extends Handler {

	final RootContainerActivity activity;

	ShareHandler(RootContainerActivity mainActivity) {
		super(Looper.getMainLooper());
		activity = mainActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.obj instanceof JPushTagTask) {
			// The tag request timed out: send the pending tag set again.
			new Thread(new JPushTagTask(activity)).start();
		} else {
			// The request went to the other app or service, so the wait ends here.
			activity.hideProgressDialog();
		}
	}
}
