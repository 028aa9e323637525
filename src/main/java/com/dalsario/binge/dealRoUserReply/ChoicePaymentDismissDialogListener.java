/*
 * Dialog listener that leaves page state untouched. Its positive action only dismisses the dialog,
 * and its negative action does nothing.
 */
package com.dalsario.binge.dealRoUserReply;

import android.content.DialogInterface;

import com.dalsario.binge.util.MyDialogInterface;

class ChoicePaymentDismissDialogListener implements MyDialogInterface {
	final ChoicePaymentPage page;


	ChoicePaymentDismissDialogListener(ChoicePaymentPage page){
		this.page = page;
	}
	@Override
	public void negativeIntent(DialogInterface paramDialogInterface) {
	}

	@Override
	public void positiveIntent(DialogInterface paramDialogInterface) {
		paramDialogInterface.dismiss();
	}
}
