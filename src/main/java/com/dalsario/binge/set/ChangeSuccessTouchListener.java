/*
 * Does the same pressed/normal background swap as the other next buttons. DOWN and MOVE show the
 * pressed image, and all other actions show the normal one.
 */
package com.dalsario.binge.set;
import com.dalsario.binge.R;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.dalsario.binge.api_util.commonUtil;

class ChangeSuccessTouchListener implements View.OnTouchListener {

    private final ChangeSuccessPage page;

    ChangeSuccessTouchListener(ChangeSuccessPage page) {
        this.page = page;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN
                || event.getAction() == MotionEvent.ACTION_MOVE) {
            commonUtil.setBackgroundBitmap(v,
                    R.drawable.changephone_next_btn_down);
        } else {
            commonUtil.setBackgroundBitmap(v,
                    R.drawable.changephone_next_btn_up);
        }
        // False keeps the event unconsumed, so clicks on the button still fire.
        return false;
    }
}
