/*
 * Dialog callbacks for confirming a phone call: cancel only dismisses the dialog, while confirm
 * builds an ACTION_CALL intent for the stored number and starts it through the page held by the
 * PhoneCallListener.
 */
package com.dalsario.binge.rhssearch;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.dalsario.binge.util.MyDialogInterface;

class CallConfirmListener implements MyDialogInterface {
	final PhoneCallListener phoneListener;
	private final String phoneNumber;

	CallConfirmListener(PhoneCallListener phoneListener, String phoneNumber) {
		this.phoneListener = phoneListener;
		this.phoneNumber = phoneNumber;
	}

	@Override
	public void negativeIntent(DialogInterface dialog) {
		dialog.dismiss();// 不拨打电话
	}

	@Override
	public void positiveIntent(DialogInterface dialog) {
		// ACTION_CALL places the call directly rather than opening the dialer, which is why the
		// app needs the CALL_PHONE permission for this to succeed.
		Intent intent = new Intent(Intent.ACTION_CALL);
		// The raw number is prefixed with the tel: scheme, so the call goes to exactly the string
		// shown in the dialog.
		Uri data = Uri.parse("tel:" + phoneNumber);
		intent.setData(data);
		phoneListener.page.startActivity(intent);// 拨打电话
	}
}
