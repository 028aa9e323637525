/*
 * On each finished touch, calls page.showKeyboard with true or false depending on whether
 * page.keyboard is currently visible.
 */
package com.dalsario.binge.set;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class ChangePhoneWaitInputTouchListener implements View.OnTouchListener {

    private final ChangePhoneWaitMessagePage page;

    ChangePhoneWaitInputTouchListener(ChangePhoneWaitMessagePage page) {
        this.page = page;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (page.keyboard.getVisibility() == View.VISIBLE)
                page.showKeyboard(true);
            else
                page.showKeyboard(false);
        }
        // Returning true consumes every event, so the touched view's own touch handling never
        // runs.
        return true;
    }

}
