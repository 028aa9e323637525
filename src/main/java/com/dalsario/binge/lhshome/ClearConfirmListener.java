/*
 * Handles the two buttons of the clear-all confirmation: cancel only dismisses it, while confirm
 * dismisses it, shows the notification dialog's progress bar and posts a clear request for that
 * dialog's notification type.
 */
package com.dalsario.binge.lhshome;

import android.content.DialogInterface;
import android.view.View;

import com.dalsario.binge.util.MyDialogInterface;

import java.util.HashMap;

class ClearConfirmListener implements MyDialogInterface {

	final ClearNotiClickListener clickListener;

	ClearConfirmListener(ClearNotiClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void negativeIntent(DialogInterface dialog) {
		dialog.dismiss();
	}

	@Override
	public void positiveIntent(DialogInterface dialog) {
		dialog.dismiss();

		if (clickListener.dialog.progressBar != null) {
			clickListener.dialog.progressBar.setVisibility(View.VISIBLE);
		}

		HashMap<String, String> valuePairs = new HashMap<String, String>();
		// The type becomes a string because the request parameters are string pairs.
		valuePairs.put("notificationType", clickListener.dialog.notificationType + "");

		// ClearNotiClickListener creates iWebUtil before showing this confirmation, so it is set
		// on this path, and the notification dialog is passed as the last argument.
		clickListener.dialog.iWebUtil
				.postToServer("clearnotification", valuePairs, null,
						true, clickListener.dialog);
	}
}
