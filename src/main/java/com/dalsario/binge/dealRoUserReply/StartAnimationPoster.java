/*
 * Runs from the page's handler and passes the animation start on to the activity's UI thread.
 */
package com.dalsario.binge.dealRoUserReply;

class StartAnimationPoster implements Runnable {
	final NetworkReceiver receiver;

	StartAnimationPoster(NetworkReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public void run() {
		receiver.page.getActivity().runOnUiThread(new StartAnimationTask(this));
	}
}
