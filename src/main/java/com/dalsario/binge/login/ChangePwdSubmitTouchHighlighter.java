/*
 * Switches the submit button's background between pressed and normal images as the watched view is
 * touched.
 */
package com.dalsario.binge.login;
import com.dalsario.binge.R;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.dalsario.binge.api_util.commonUtil;

class ChangePwdSubmitTouchHighlighter implements View.OnTouchListener {
    final ChangePwd_Submit submit;

    ChangePwdSubmitTouchHighlighter(ChangePwd_Submit submit) {
        this.submit = submit;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            // The image is set on submit.submitButton, not on the touched view, whichever view
            // this listener is attached to.
            commonUtil.setBackgroundBitmap(submit.submitButton, R.drawable.changepwd_submit_press);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Only up and cancel restore the normal image; other actions leave it unchanged.
            commonUtil.setBackgroundBitmap(submit.submitButton, R.drawable.changepwd_submit);
        }
        // Returning false leaves the event to the view's own click handling.
        return false;
    }
}
