/*
 * Asks the view's grandparent not to intercept the current gesture, so an enclosing scrolling
 * container cannot take it over. Returning false lets the view handle the touch itself.
 */
package com.dalsario.binge.widget;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

@SuppressLint("ClickableViewAccessibility")
class RepostMainPageTouchListener implements View.OnTouchListener {

    final RepostMainPage page;

    RepostMainPageTouchListener(RepostMainPage page) {
        this.page = page;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        v.getParent().getParent().requestDisallowInterceptTouchEvent(true);
        return false;
    }
}
