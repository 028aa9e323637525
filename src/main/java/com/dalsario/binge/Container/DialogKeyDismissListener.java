/*
 * Dismisses the owning fragment's progress dialog when the back key goes down while that dialog is
 * showing.
 */
package com.dalsario.binge.Container;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DialogKeyDismissListener implements DialogInterface.OnKeyListener {

	final BaseFragment fragment;

	DialogKeyDismissListener(BaseFragment rootFragment) {
		fragment = rootFragment;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
				fragment.progressDialog.dismiss();
			}
		}
		// Returning false leaves the key unconsumed, so the dialog's own back handling still runs
		// afterwards.
		return false;
	}
}
