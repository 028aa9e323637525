package com.dalsario.binge.restoMain;

class RestoLoadRunnable implements Runnable {
	final RestoFragment fragment;

	RestoLoadRunnable(RestoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		// Calls animateHeader(true), the same as RestoLoadAltRunnable.
		fragment.animateHeader(true);
	}
}
