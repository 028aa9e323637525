/*
 * Runnable that hides the activity's progress dialog, if there is one, without dismissing it.
 */
package com.dalsario.binge;

class HideProgressTask implements Runnable {

    final RootContainerActivity activity;

    HideProgressTask(RootContainerActivity mainActivity) {
        activity = mainActivity;
    }

	@Override
	public void run() {
		if (activity.iProgressDialog != null) {
			activity.iProgressDialog.hide();
		}
	}
}
