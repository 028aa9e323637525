/*
 * Runs setJpushTag(null, null, true) on the RootContainerActivity from an AsyncTask worker thread;
 * LoginReceiver starts it on logout.
 */
package com.dalsario.binge;

import android.os.AsyncTask;
import android.os.Looper;

class JpushTagTask extends AsyncTask<Void, Void, Void> {

	final LoginReceiver loginReceiver;

	JpushTagTask(LoginReceiver loginReceiver) {
		this.loginReceiver = loginReceiver;
	}

	protected Void setJpushTagInBackground(Void... params) {
		// Worker threads start without a Looper, so one is prepared only when absent, because a
		// second prepare on the same thread throws.
		if (Looper.myLooper() == null) {
			Looper.prepare();
		}
		loginReceiver.activity.setJpushTag(null, null, true);
		return null;
	}

	@Override
	protected Void doInBackground(Void... params) {
		return setJpushTagInBackground(params);
	}

}
