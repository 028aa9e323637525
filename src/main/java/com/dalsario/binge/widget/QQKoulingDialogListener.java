/*
 * Handles the confirm dialog that the QQ share option opens. The positive button copies the
 * kouling bundle's "copyStr" text to the clipboard and hands the bundle to the root activity's QQ
 * kouling share. The negative button sets the clipboard text to null. The clipboard is reached
 * through the click listener's ShareViewAdmin, which stored it before showing the dialog.
 */
package com.dalsario.binge.widget;

import android.content.DialogInterface;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.util.MyDialogInterface;

class QQKoulingDialogListener implements MyDialogInterface {
	final ShareOptionClickListener clickListener;

	QQKoulingDialogListener(ShareOptionClickListener clickListener) {
		this.clickListener = clickListener;
	}

	public void negativeIntent(DialogInterface dialog) {
		clickListener.shareViewAdmin.clipboardManager.setText(null);
	}

	public void positiveIntent(DialogInterface paramDialogInterface) {
		paramDialogInterface.dismiss();
		// The copy happens before the hand-off, so the clipboard already holds the text when
		// ShareQQKoulingIntent runs.
		clickListener.shareViewAdmin.clipboardManager
				.setText(clickListener.shareViewAdmin.koulingBundle
						.getString("copyStr"));
		BellaTixApplication.getInstance().getRootActivity()
				.ShareQQKoulingIntent(clickListener.shareViewAdmin.koulingBundle);
	}
}
