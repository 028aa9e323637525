/*
 * Runs each countdown tick on the handler's thread. It shows page.seconds, then either counts down
 * one step or, at zero, ends the countdown.
 */
package com.dalsario.binge.set;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

class ChangePhoneWaitCountdownHandler extends Handler {

    private final ChangePhoneWaitMessagePage page;

    ChangePhoneWaitCountdownHandler(ChangePhoneWaitMessagePage page) {
        this.page = page;
    }

    @SuppressLint("NewApi")
    @Override
    public void handleMessage(Message msg) {
        if (page.seconds >= 0)
            page.countdownText.setText(new StringBuilder().append(page.seconds).toString());
        // Example: seconds 60 is shown and becomes 59. Once 0 is shown, alpha is set on
        // resendButton and the timer is cancelled and nulled, which the resend listeners read as
        // the countdown being over.
        if (page.seconds == 0) {
            if (Build.VERSION.SDK_INT >= 11) {
                page.resendButton.setAlpha(255.0F);
            }
            if (page.timer != null) {
                page.timer.cancel();
                page.timer = null;
            }
        } else
            page.seconds--;

        super.handleMessage(msg);
    }
}
