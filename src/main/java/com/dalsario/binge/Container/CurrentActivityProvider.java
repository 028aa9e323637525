/*
 * Gives ErrorUtil the current activity by returning the ModalActivityContainer it was built with;
 * the container installs it in onResume.
 */
package com.dalsario.binge.Container;

import android.app.Activity;

import com.dalsario.binge.api_util.ErrorUtil;

class CurrentActivityProvider implements ErrorUtil.ErrorInterface {

	final ModalActivityContainer container;

	CurrentActivityProvider(ModalActivityContainer container) {
		this.container = container;
	}

	@Override
	public Activity getCurrentActivity() {
		return container;
	}

}
