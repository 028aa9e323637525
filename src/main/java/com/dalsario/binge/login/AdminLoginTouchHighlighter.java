/*
 * Swaps the admin login button's background between pressed and released images as touches arrive
 * on the view this listener watches.
 */
package com.dalsario.binge.login;
import com.dalsario.binge.R;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.dalsario.binge.api_util.commonUtil;

class AdminLoginTouchHighlighter implements View.OnTouchListener {
    final AdminLoginFragment fragment;

    AdminLoginTouchHighlighter(AdminLoginFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        //
        // Change login button's background
        //
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            // Down and move both set the pressed image, so the highlight holds while the finger
            // stays down.
            commonUtil.setBackgroundBitmap(fragment.loginButton, R.drawable.admin_btn_login_down);
        } else {
            // Every other action, including up and cancel, restores the released image.
            commonUtil.setBackgroundBitmap(fragment.loginButton, R.drawable.admin_btn_login_up);
        }
        // Returning false leaves the event unconsumed, so normal click handling still fires.
        return false;
    }
}
