/*
 * Handles the confirm dialog that the wx share option opens. The positive button copies the
 * kouling bundle's "copyStr" text to the clipboard and hands the bundle to the root activity's
 * WeChat kouling share. The negative button sets the clipboard text to null. The clipboard comes
 * from the click listener's ShareViewAdmin, which cached it before showing the dialog.
 */
package com.dalsario.binge.widget;

import android.content.DialogInterface;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.util.MyDialogInterface;

class WXChatKoulingDialogListener implements MyDialogInterface {
	final ShareOptionClickListener clickListener;

	WXChatKoulingDialogListener(ShareOptionClickListener clickListener) {
		this.clickListener = clickListener;
	}

	public void negativeIntent(DialogInterface dialog) {
		clickListener.shareViewAdmin.clipboardManager.setText(null);
	}

	/**
	 * The dialog is dismissed and the text copied before the hand-off, so ShareWXchatKoulingIntent
	 * runs with the clipboard already filled.
	 */
	public void positiveIntent(DialogInterface dialog) {
		dialog.dismiss();
		clickListener.shareViewAdmin.clipboardManager
				.setText(clickListener.shareViewAdmin.koulingBundle
						.getString("copyStr"));
		BellaTixApplication
				.getInstance()
				.getRootActivity()
				.ShareWXchatKoulingIntent(
						clickListener.shareViewAdmin.koulingBundle);
	}
}
