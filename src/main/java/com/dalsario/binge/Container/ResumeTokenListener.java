/*
 * Callback for web helpers recreated in BaseFragment.onResume; on an expired token it calls
 * showExpiredToken on the root activity from the BellaTixApplication singleton.
 */
package com.dalsario.binge.Container;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.api_util.webUtil;

class ResumeTokenListener implements webUtil.webUtilInterface {

	final BaseFragment fragment;

	ResumeTokenListener(BaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void expiredTokenCall() {
		BellaTixApplication.getInstance().getRootActivity().showExpiredToken();

	}
}
