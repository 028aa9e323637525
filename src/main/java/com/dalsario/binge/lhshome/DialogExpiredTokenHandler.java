/*
 * Web-request callback for the notification dialog that, on an expired-token report, has the
 * application's root activity show its expired-token handling.
 */
package com.dalsario.binge.lhshome;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.api_util.webUtil;

class DialogExpiredTokenHandler implements webUtil.webUtilInterface {

	final LhsNotiDialog dialog;

	DialogExpiredTokenHandler(LhsNotiDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void expiredTokenCall() {
		BellaTixApplication.getInstance().getRootActivity()
				.showExpiredToken();
	}

}
