/*
 * Starts the page's loading animation on the UI thread; unlike the stop task it has no null check,
 * as the receiver posts it only after finding the animation non-null.
 */
package com.dalsario.binge.dealRoUserReply;

import com.dalsario.commonlibrary.basicsUtil.LogUtils;

class StartAnimationTask implements Runnable {
	final StartAnimationPoster poster;

	StartAnimationTask(StartAnimationPoster poster) {
		this.poster = poster;
	}

	@Override
	public void run() {
		LogUtils.d(poster.receiver.page.logTag, "runOnUiThread===animationDrawable.start()");
		poster.receiver.page.loadingAnimation.start();
	}
}
