/*
 * Runs on the Timer's background thread at each scheduled tick and hands the tick to the
 * RegisterVerification handler, which updates the countdown views.
 */
package com.dalsario.binge.login;

import android.os.Message;

import java.util.TimerTask;

class CountdownTimerTask extends TimerTask {

	final RegisterVerification verification;

	

	CountdownTimerTask(RegisterVerification parent) {

		super();

		this.verification = parent;

	}

	

	@Override

	public void run() {

		Message message = new Message();

		message.what = 1;

		this.verification.handler.sendMessage(message);

	}

}
