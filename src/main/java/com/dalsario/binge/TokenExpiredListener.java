/*
 * Callback that forwards an expired-token report straight to showExpiredToken on its own
 * RootContainerActivity.
 */
package com.dalsario.binge;

import com.dalsario.binge.api_util.webUtil;

class TokenExpiredListener implements webUtil.webUtilInterface {

	final RootContainerActivity activity;

	TokenExpiredListener(RootContainerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void expiredTokenCall() {
		activity.showExpiredToken();

	}
}
