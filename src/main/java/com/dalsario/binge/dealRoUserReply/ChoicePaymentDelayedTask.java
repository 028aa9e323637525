/*
 * Timer tick that hands page.tickRunnable to page.handler, so the tick's work runs on that
 * handler's Looper thread instead of the Timer thread.
 */
package com.dalsario.binge.dealRoUserReply;

import java.util.TimerTask;

class ChoicePaymentDelayedTask extends TimerTask
{
	final ChoicePaymentPage page;


	ChoicePaymentDelayedTask(ChoicePaymentPage page) {
		this.page = page;
	}
	public void run() {
		page.handler.postDelayed(page.tickRunnable,0);
	}
}
