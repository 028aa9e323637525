/*
 * Runs when locating times out, on the Timer's own thread. It reports lastLocation if any fix
 * arrived, or didFail(true) otherwise.
 */
package com.dalsario.commonlibrary.api_util;

import java.util.TimerTask;

class GPSTimeoutTask extends TimerTask {

	final GPSManager manager;

	GPSTimeoutTask(GPSManager manager) {
		super();
		this.manager = manager;
	}

	@Override
	public void run() {
		if (manager.lastLocation == null) {
			manager.listener.didFail(true);
		} else {
			manager.listener.didGetNewLocation(manager.lastLocation);
		}
	}
}
