/*
 * Receives the answer to the "postdevicetoken" request sent by
 * RootContainerActivity.sendTokenToServer. On success it records the registration id in the user
 * session or the restaurant session, whichever isUser names, and on failure it only logs the
 * response code.
 */
package com.dalsario.binge;

import com.dalsario.binge.api_util.RestoSessionUtil;
import com.dalsario.binge.api_util.sessionUtil;
import com.dalsario.binge.api_util.webUtil;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;

/**
 * Stores the push registration id in the session it was sent for once the server has it.
 */
class DeviceTokenCallback implements webUtil.webUtilCallback {

	final RootContainerActivity activity;
	private final String regId;
	private final boolean isUser;

	DeviceTokenCallback(RootContainerActivity activity, String regId, boolean isUser) {
		this.activity = activity;
		this.regId = regId;
		this.isUser = isUser;
	}

	@Override
	public void didFinishLoading(String aRelativePathURL, String aJsonString) {
		LogUtils.d(RootContainerActivity.TAG, "postdevicetoken done " + aJsonString);
		// isUser is true for a request sent through postToServer for a logged-in user, and false
		// for one sent through restopostToServer for a restaurant.
		if (isUser) {
			sessionUtil.getSession().updatePushToken(regId);
		} else {
			RestoSessionUtil.getSession().updatePushToken(regId);
		}
	}

	@Override
	public void didProgress(int bytesWritten, int totalSize) {
	}

	@Override
	public void didFailWithError(String endPointName, int responseCode, int errorAction, String callBackMessage) {
		// The stored token is left unchanged here, so a failure shows only in the log.
		LogUtils.d(RootContainerActivity.TAG, "postdevicetoken failed " + responseCode);
	}
}
