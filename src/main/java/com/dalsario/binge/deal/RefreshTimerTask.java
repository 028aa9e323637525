/*
 * Timer task that posts the notification-flag runnable to the home's handler each time it fires.
 */
package com.dalsario.binge.deal;

import java.util.TimerTask;

class RefreshTimerTask extends TimerTask {

	final AdminHome home;

	RefreshTimerTask(AdminHome homeIn){
		home = homeIn;
	}

	@Override
	public void run() {

		// The work is posted to the handler, not run here, so it runs on the handler's thread
		// rather than the timer's thread.
		home.handler.post(home.notifFlagsRunnable);
	}

}
