/*
 * Confirming the dialog cancels it and opens the post-Ro page through pushToPostRoPage(). The
 * negative action does nothing.
 */
package com.dalsario.binge.dealRoUserReply;

import android.content.DialogInterface;

import com.dalsario.binge.util.MyDialogInterface;

class UserReplyPushPostRoListener implements MyDialogInterface{
	final UserReplyPage page;


	UserReplyPushPostRoListener(UserReplyPage page){
		this.page = page;
	}
	@Override
	public void negativeIntent(DialogInterface paramDialogInterface) {
	}

	@Override
	public void positiveIntent(DialogInterface paramDialogInterface) {
		// cancel() also fires any OnCancelListener set on the dialog before the page navigates
		// away.
		paramDialogInterface.cancel();
		page.pushToPostRoPage();
	}
}
