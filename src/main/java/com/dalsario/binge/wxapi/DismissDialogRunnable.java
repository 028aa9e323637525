/*
 * Dismisses the activity's progress dialog if one was created. It is meant to be posted to the UI
 * thread.
 */
package com.dalsario.binge.wxapi;

class DismissDialogRunnable implements Runnable {

	final WXEntryActivity activity;

	DismissDialogRunnable(WXEntryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}
	}

}
