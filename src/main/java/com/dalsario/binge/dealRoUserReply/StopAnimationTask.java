/*
 * On the UI thread, hides the page's progress bar and then stops the loading animation if the page
 * has one; the bar is hidden even when there is no animation.
 */
package com.dalsario.binge.dealRoUserReply;

import com.dalsario.commonlibrary.basicsUtil.LogUtils;

class StopAnimationTask implements Runnable {
	final StopAnimationPoster poster;

	StopAnimationTask(StopAnimationPoster poster) {
		this.poster = poster;
	}

	@Override
	public void run() {
		poster.receiver.page.setProgressbarVisibility(false);
		if (poster.receiver.page.loadingAnimation != null) {
			LogUtils.d(poster.receiver.page.logTag, "runOnUiThread===animationDrawable.stop()");
			poster.receiver.page.loadingAnimation.stop();
		}
	}
}
