/*
 * Gives whichever view it is attached to a pressed or released finish-button background as touches
 * arrive.
 */
package com.dalsario.binge.login;
import com.dalsario.binge.R;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.dalsario.binge.api_util.commonUtil;

class AdminRegisterTouchHighlighter implements View.OnTouchListener {
    final AdminRegisterPage page;

    AdminRegisterTouchHighlighter(AdminRegisterPage page) {
        this.page = page;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            // The image goes on the touched view itself, not on a page field, so one instance can
            // serve any such button.
            commonUtil.setBackgroundBitmap(view, R.drawable.giftpage_btn_finish_down);
        } else {
            // Up, cancel and any other action fall back to the released image.
            commonUtil.setBackgroundBitmap(view, R.drawable.giftpage_btn_finish_up);
        }
        return false;
    }
}
