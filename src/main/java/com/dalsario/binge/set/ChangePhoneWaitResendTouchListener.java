/*
 * Gives the resend button pressed and normal images on touch, but only while no countdown is
 * running.
 */
package com.dalsario.binge.set;
import com.dalsario.binge.R;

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
        // While timer is non-null, the image is left alone, so the button does not look pressable
        // during the countdown.
        if (page.timer == null) {
            if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE)
                commonUtil.setBackgroundBitmap(page.resendButton,
                        R.drawable.login_sendagain_select);
            else
                commonUtil.setBackgroundBitmap(page.resendButton,
                        R.drawable.login_sendagain);
        }
        // False leaves the event to the click listener.
        return false;
    }

}
