/*
 * Asks the parent not to intercept the current touch gesture so the share view keeps it. Returning
 * false still lets the view handle the touch normally.
 */
package com.dalsario.binge.widget;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

@SuppressLint("ClickableViewAccessibility")
class ShareViewTouchListener implements View.OnTouchListener {

    final ShareView view;

    ShareViewTouchListener(ShareView view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        v.getParent().requestDisallowInterceptTouchEvent(true);
        return false;
    }
}
