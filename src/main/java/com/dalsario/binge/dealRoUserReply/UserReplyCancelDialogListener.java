/*
 * Handles the cancel-confirmation dialog that UserReplyDeleteClickListener opens, and reaches the
 * page through that holder. Confirming logs an analytics event, shows a progress bar over the page
 * layout and posts usercancelro for lastRoId.
 */
package com.dalsario.binge.dealRoUserReply;
import com.dalsario.binge.R;

import android.content.DialogInterface;
import android.view.View;

import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.util.MyDialogInterface;

import java.util.HashMap;

class UserReplyCancelDialogListener implements MyDialogInterface {
	final UserReplyDeleteClickListener holder;


	UserReplyCancelDialogListener(UserReplyDeleteClickListener holder) {
		this.holder = holder;
	}
	@Override
	public void negativeIntent(DialogInterface paramDialogInterface) {
		paramDialogInterface.dismiss();
		holder.page.headerView.setVisibility(View.GONE);
		// Resetting cancelPending while the header is hidden lets the next toggle tap show the
		// header again, and it lets UserReplyPayClickListener accept payments again.
		holder.page.cancelPending = false;
	}

	@Override
	public void positiveIntent(DialogInterface paramDialogInterface) {
		commonUtil.MobclickAgentSend("userReceiveRO_cancelRO", null);
		holder.page.addprogressbar(holder.page.rootView, R.id.userReplyPage_layout_parentbg);
		HashMap<String, String> localHashMap = new HashMap<String, String>();
		// For example, a lastRoId of 42 is sent as "42".
		localHashMap.put("roId", new StringBuilder(String.valueOf(holder.page.lastRoId)).toString());
		holder.page.iWebUtil.postToServer("usercancelro", localHashMap, null, true, holder.page);
	}
}
