/*
 * Runs from the page's handler and moves the stop-animation work onto the activity's UI thread.
 */
package com.dalsario.binge.dealRoUserReply;

class StopAnimationPoster implements Runnable {
	final NetworkReceiver receiver;

	StopAnimationPoster(NetworkReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public void run() {
		receiver.page.getActivity().runOnUiThread(new StopAnimationTask(this));
	}
}
