/*
 * Touch feedback for the floating chalk button: the hover background shows while the finger is
 * down or moving, and the normal background returns on any other action, such as up or cancel.
 */
package com.dalsario.binge.userProfile;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;

class ButtonTouchListener implements View.OnTouchListener {

    final EPXUserProfileFragment fragment;

    ButtonTouchListener(EPXUserProfileFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN
                || event.getAction() == MotionEvent.ACTION_MOVE) {
            commonUtil.setBackgroundBitmap(fragment.floatingChalkButton, R.drawable.bg_forum_start_hover);
        } else {
            commonUtil.setBackgroundBitmap(fragment.floatingChalkButton, R.drawable.bg_forum_start);
        }
        // Returning false leaves the event unconsumed, so the button's click handling still runs.
        return false;
    }
}
