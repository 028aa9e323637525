/*
 * When run, starts the fragment's header animation with true.
 */
package com.dalsario.binge.restoMain;

class RestoLoadAltRunnable implements Runnable {
	final RestoFragment fragment;

	RestoLoadAltRunnable(RestoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.animateHeader(true);
	}
}
