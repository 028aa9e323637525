/*
 * Handles the cancel-confirmation dialog that UserAlipayDeleteClickListener opens, and reaches the
 * page through that listener. Confirming logs an analytics event, shows a progress bar and posts a
 * usercancelro request for lastRoId. Declining dismisses the dialog and hides the cancel panel.
 */
package com.dalsario.binge.dealRoUserReply;
import com.dalsario.binge.R;

import android.content.DialogInterface;
import android.view.View;

import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.util.MyDialogInterface;

import java.util.HashMap;

class UserAlipayCancelDialogListener implements MyDialogInterface{
	final UserAlipayDeleteClickListener dialog;


	UserAlipayCancelDialogListener(UserAlipayDeleteClickListener dialog){
		this.dialog = dialog;
	}
	public void positiveIntent(DialogInterface paramDialogInterface)
	{
		commonUtil.MobclickAgentSend("roDetailPage_cancelRO", null);
		dialog.page.addprogressbar(dialog.page.rootView, R.id.userPay_layout_parentbg);
		HashMap<String, String> localHashMap = new HashMap<String, String>();
		// The id is sent as its decimal string, so a lastRoId of 42 becomes "42".
		localHashMap.put("roId", new StringBuilder(String.valueOf(dialog.page.lastRoId)).toString());
		dialog.page.iWebUtil.postToServer("usercancelro", localHashMap, null, true, dialog.page);
	}

	public void negativeIntent(DialogInterface paramDialogInterface)
	{
		paramDialogInterface.dismiss();
		dialog.page.cancelView.setVisibility(View.GONE);
		// Clearing pendingFlag keeps UserAlipayPanelToggleListener in step, so its next tap shows
		// the panel again.
		dialog.page.pendingFlag = false;
	}
}
