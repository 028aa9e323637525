/*
 * Timer tick that posts page.delayedTask to page.uiHandler, which moves that work off the Timer
 * thread.
 */
package com.dalsario.binge.dealRoUserReply;

import java.util.TimerTask;

class UserAlipayDelayedTask extends TimerTask {
	final UserAlipayPage page;


	UserAlipayDelayedTask(UserAlipayPage page){
		this.page = page;
	}
	public void run() {
		page.uiHandler.postDelayed(page.delayedTask, 0);
	}
}
