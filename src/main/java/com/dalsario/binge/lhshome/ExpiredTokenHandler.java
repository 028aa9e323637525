/*
 * Web-request callback used by the clear-notifications flow; when the server reports an expired
 * token, it has the application's root activity show its expired-token handling.
 */
package com.dalsario.binge.lhshome;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.api_util.webUtil;

class ExpiredTokenHandler implements webUtil.webUtilInterface {

	final ClearNotiClickListener clearListener;

	ExpiredTokenHandler(ClearNotiClickListener clearListener) {
		this.clearListener = clearListener;
	}

	@Override
	public void expiredTokenCall() {
		BellaTixApplication.getInstance().getRootActivity()
				.showExpiredToken();
	}

}
