/*
 * Turns RennShareComponent's send callbacks into user feedback: every outcome hides the activity's
 * progress dialog and shows a cancel, failure or success toast.
 */
package com.dalsario.binge;

import android.os.Bundle;

import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;
import com.renn.sharecomponent.RennShareComponent;
import com.renn.sharecomponent.ShareMessageError;

class RennShareListener implements RennShareComponent.SendMessageListener {

	final RootContainerActivity activity;

	RennShareListener(RootContainerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSendMessageCanceled(String arg0) {
		activity.hideProgressDialog();
		commonUtil.showToast(R.string.share_cancel);
	}

	@Override
	public void onSendMessageFailed(String arg0, ShareMessageError arg1) {
		LogUtils.i(RootContainerActivity.TAG, "error: " + arg1.getCode() + ":" + arg1.getMessage());
		activity.hideProgressDialog();
		// Only error code 1000 gets the network-error message; any other code gets the generic
		// failure toast, after the code and message are logged.
		if (arg1.getCode() == 1000) {
			commonUtil.showToast(R.string.share_network_error);
		} else {
			commonUtil.showToast(R.string.share_fail);
		}
	}

	@Override
	public void onSendMessageSuccess(String arg0, Bundle arg1) {
		activity.hideProgressDialog();
		commonUtil.showToast(R.string.share_success);
	}

}
