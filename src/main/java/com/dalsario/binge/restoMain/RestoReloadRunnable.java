package com.dalsario.binge.restoMain;

class RestoReloadRunnable implements Runnable {
	final RestoFragment fragment;

	RestoReloadRunnable(RestoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		// The only runnable here that passes false to animateHeader.
		fragment.animateHeader(false);
	}
}
