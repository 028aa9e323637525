package com.dalsario.binge.userProfile;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Closes the chalk input when the overlay behind it is touched. The overlay takes every touch,
 * so the page under it gets none while the input is open.
 */
class InputOverlayTouchListener implements View.OnTouchListener {
    final EPXUserProfileFragment fragment;

    InputOverlayTouchListener(EPXUserProfileFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            fragment.closeCommentInput();
        }
        return true;
    }
}
