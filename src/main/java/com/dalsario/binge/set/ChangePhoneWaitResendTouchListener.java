package com.dalsario.binge.set;

import android.view.MotionEvent;
import android.view.View;

import com.dalsario.binge.api_util.commonUtil;

class ChangePhoneWaitResendTouchListener implements View.OnTouchListener {

    private final ChangePhoneWaitMessagePage page;

    ChangePhoneWaitResendTouchListener(ChangePhoneWaitMessagePage page) {
        this.page = page;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Press feedback swaps backgrounds only while no countdown timer exists, so the button
        // looks inert during the wait.
        if (page.timer == null) {
            if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE)
                commonUtil.setBackgroundBitmap(page.resendButton,
                        2130838738);
            else
                commonUtil.setBackgroundBitmap(page.resendButton,
                        2130838737);
        }
        // False keeps the event unconsumed so the resend click listener still runs.
        return false;
    }

}
