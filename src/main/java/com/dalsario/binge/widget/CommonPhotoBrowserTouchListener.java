/*
 * Hides the photo browser toolbar on any touch of the attached view and consumes the event, so
 * that view's own touch handling never runs.
 */
package com.dalsario.binge.widget;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

@SuppressLint("ClickableViewAccessibility")
class CommonPhotoBrowserTouchListener implements View.OnTouchListener {

    final CommonPhotoBrowser browser;

    CommonPhotoBrowserTouchListener(CommonPhotoBrowser browser) {
        this.browser = browser;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        browser.toolbarLayout.setVisibility(View.GONE);
        return true;
    }
}
