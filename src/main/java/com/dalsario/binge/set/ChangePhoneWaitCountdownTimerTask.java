/*
 * Timer-thread tick that posts a message with what = 1 to page.handler, so the countdown's view
 * updates run on the handler's thread instead.
 */
package com.dalsario.binge.set;

import android.os.Message;

import java.util.TimerTask;

class ChangePhoneWaitCountdownTimerTask extends TimerTask {

    private final ChangePhoneWaitMessagePage page;

    ChangePhoneWaitCountdownTimerTask(ChangePhoneWaitMessagePage page) {
        this.page = page;
    }

    @Override
    public void run() {
        Message message = new Message();
        message.what = 1;
        page.handler.sendMessage(message);
    }
}
