/*
 * Gives the token-delete request its webUtil callback. It holds the receiver, but every method
 * body is empty, so success, failure and progress are all ignored.
 */
package com.dalsario.binge.jdpush_receiver;

import com.dalsario.binge.api_util.webUtil.webUtilCallback;

class TokenDeleteCallback implements webUtilCallback {
	final PushNotificationReceiver receiver;
	
	TokenDeleteCallback(PushNotificationReceiver receiver){
		this.receiver=receiver;
	}
	@Override
	public void didFinishLoading(String content, String strFeed) {

	}

	@Override
	public void didFailWithError(String content, int errorId, int iErrorCode,
			String strErrorMsg) {
		
	}

	@Override
	public void didProgress(int curr, int total) {
		
	}
	
}
