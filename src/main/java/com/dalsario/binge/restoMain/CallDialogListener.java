/*
 * Places a phone call from a confirmation dialog. Confirming dismisses the dialog and starts an
 * ACTION_CALL intent for the stored number, using the fragment held by the touch listener.
 * Cancelling does nothing.
 */
package com.dalsario.binge.restoMain;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.dalsario.binge.util.MyDialogInterface;

class CallDialogListener implements MyDialogInterface {
	private final String phoneNumber;
	final FindusCallButtonTouchListener shareListener;

	CallDialogListener(FindusCallButtonTouchListener shareListener, String phoneNumber) {
		this.shareListener = shareListener;
		this.phoneNumber = phoneNumber;
	}

	@Override
	public void negativeIntent(DialogInterface dialog) {

	}

	@Override
	public void positiveIntent(DialogInterface dialog) {
		dialog.dismiss();
		Intent intent = new Intent(Intent.ACTION_CALL);
		intent.setData(Uri.parse("tel:" + phoneNumber));
		// The intent starts from the listener's fragment, so that fragment must still be attached
		// when the user confirms.
		shareListener.fragment.startActivity(intent);

	}
}
