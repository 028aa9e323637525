/*
 * Key listener that dismisses the activity's progress dialog when the back key goes down while the
 * dialog is showing.
 */
package com.dalsario.binge;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.dalsario.commonlibrary.basicsUtil.LogUtils;

class ProgressDialogKeyListener implements DialogInterface.OnKeyListener {
	
	final RootContainerActivity activity;
	
	ProgressDialogKeyListener(RootContainerActivity mainActivity) {
	    activity = mainActivity;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		LogUtils.d(RootContainerActivity.TAG, "(event==" + event);
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			if (activity.iProgressDialog != null && activity.iProgressDialog.isShowing()) {
				activity.iProgressDialog.dismiss();
			}
		}
		// Returning false leaves the key event unconsumed, so the dialog's own back handling still
		// runs.
		return false;
	}

}
