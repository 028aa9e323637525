/*
 * Callback for the web helper built in BaseFragment.onCreate: an expired token is reported through
 * showExpiredToken on the root activity, which is reached through the BellaTixApplication
 * singleton.
 */
package com.dalsario.binge.Container;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.api_util.webUtil;

class CreateTokenListener implements webUtil.webUtilInterface {

	final BaseFragment fragment;

	CreateTokenListener(BaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void expiredTokenCall() {
		BellaTixApplication.getInstance().getRootActivity().showExpiredToken();

	}
}
