/*
 * Stops the touched view's parent from intercepting the rest of the gesture. It then returns
 * false, so the view still handles the event. The request is made again on every event.
 */
package com.dalsario.binge.restoMain;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class RestoSlideTouchListener implements View.OnTouchListener
{
    final RestoSlideView slideView;

    RestoSlideTouchListener(RestoSlideView paramRestoSlideView)
    {
        this.slideView = paramRestoSlideView;
    }

    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouch(View paramView, MotionEvent paramMotionEvent)
    {
        paramView.getParent().requestDisallowInterceptTouchEvent(true);
        return false;
    }
}
