/*
 * Turns a payment-result broadcast into an action on the owning ChoicePaymentPage. An errCode of 0
 * hides the progress bar and sends the payment message. An errCode of -1 or -2 cancels the request
 * with a failure or cancellation text.
 */
package com.dalsario.binge.dealRoUserReply;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dalsario.binge.R;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;

class ChoicePaymentReceiver extends BroadcastReceiver {
	final ChoicePaymentPage page;

	/**
	 * Receives the payment result broadcast.
	 */
	ChoicePaymentReceiver(ChoicePaymentPage choicepaymentpage) {
		page = choicepaymentpage;
	}

	@Override
	public void onReceive(Context arg0, Intent arg1) {
		LogUtils.i(page.TAG, "paysuccess");
		// A missing errCode reads as 100, which matches no branch, so such a broadcast is only
		// logged.
		int errCode = arg1.getIntExtra("errCode", 100);
		LogUtils.i(page.TAG, "errCode____" + errCode);
		// payment succeeded
		if (errCode == 0) {
			page.setProgressbarVisibility(false);
			page.sendRoPaymentMessage();
		}
		// payment failed
		else if (errCode == -1) {
			page.cancelPaymentRequest(page.getString(R.string.pay_fail));
		}
		// payment cancelled
		else if (errCode == -2) {
			page.cancelPaymentRequest(page.getString(R.string.pay_cancel));
		}
	}
}
