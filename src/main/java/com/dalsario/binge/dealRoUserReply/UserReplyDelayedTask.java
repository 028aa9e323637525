/*
 * Timer tick that posts page.timerRunnable to page.handler, which moves that work off the Timer
 * thread.
 */
package com.dalsario.binge.dealRoUserReply;

import java.util.TimerTask;

class UserReplyDelayedTask extends TimerTask
{
	final UserReplyPage page;


	UserReplyDelayedTask(UserReplyPage page) {
		this.page = page;
	}
	public void run() {
		page.handler.postDelayed(page.timerRunnable,0);
	}
}
