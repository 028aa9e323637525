/*
 * Confirming the dialog cancels it and then opens the post-Ro page through
 * page.pushToPostRoPage(). The negative action does nothing.
 */
package com.dalsario.binge.dealRoUserReply;

import android.content.DialogInterface;

import com.dalsario.binge.util.MyDialogInterface;

class ChoicePaymentPostRoDialogListener implements MyDialogInterface{
	final ChoicePaymentPage page;


	ChoicePaymentPostRoDialogListener(ChoicePaymentPage page){
		this.page = page;
	}
	@Override
	public void negativeIntent(DialogInterface paramDialogInterface) {
	}

	@Override
	public void positiveIntent(DialogInterface paramDialogInterface) {
		// cancel() rather than dismiss() also fires any OnCancelListener set on the dialog before
		// the page navigates away.
		paramDialogInterface.cancel();
		page.pushToPostRoPage();
	}
}
