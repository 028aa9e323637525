/*
 * Swallows touch events on the view it is attached to, so that touches do not pass through to
 * views beneath it.
 */
package com.dalsario.binge.feedResto;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class ConsumeTouchListener implements View.OnTouchListener {
    final AdminReplayPage page;

    ConsumeTouchListener(AdminReplayPage page) {
        this.page = page;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true marks every event, down, move and up alike, as handled.
        return true;
    }
}
