/*
 * Answers the QQ share confirmation dialog. Confirming copies copyStr to the clipboard and passes
 * shareKouLingData to the root activity's QQ share. Cancelling clears the clipboard text.
 */
package com.dalsario.binge.restoMain;

import android.content.DialogInterface;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.util.MyDialogInterface;

class QqKoulingDialogListener implements MyDialogInterface {
	final ShareClickListener shareListener;

	QqKoulingDialogListener(ShareClickListener shareListener) {
		this.shareListener = shareListener;
	}

	@Override
	public void negativeIntent(DialogInterface dialog) {
		// clipboardManager is set by ShareClickListener before this dialog is shown.
		shareListener.slideView.clipboardManager.setText(null);
	}

	@Override
	public void positiveIntent(DialogInterface dialog) {
		dialog.dismiss();
		shareListener.slideView.clipboardManager.setText(shareListener.slideView.shareKouLingData.getString("copyStr"));
		BellaTixApplication.getInstance().getRootActivity().ShareQQKoulingIntent(shareListener.slideView.shareKouLingData);

	}

}
