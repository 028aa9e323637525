/*
 * Touch entry point for the share slide view, active only when shareBundle or shareUserBundle is
 * present. Down and move events go to the gesture detector, which drags the view. On release the
 * view snaps fully open or back, depending on whether it was dragged and how far.
 */
package com.dalsario.binge.restoMain;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class SlideTouchListener implements android.view.View.OnTouchListener {
    final RestoSlideView slideView;

    SlideTouchListener(RestoSlideView slidView) {
        slideView = slidView;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View view, MotionEvent motionevent) {
        // With neither bundle present, the touch is consumed and nothing moves.
        if (slideView.shareBundle != null || slideView.shareUserBundle != null) {
            // Stops parent views from intercepting, so they do not take over a drag on this view.
            view.getParent().requestDisallowInterceptTouchEvent(true);
            if (motionevent.getAction() == MotionEvent.ACTION_UP) {
                if (slideView.expanded) {
                    android.view.ViewGroup.LayoutParams layoutparams1 = slideView.getLayoutParams();
                    // After a drag, reaching half of slideRange snaps fully open, with height
                    // slideRange, top margin 0 and percent 1. With slideRange 400, a height of 250
                    // opens and 150 resets the button.
                    if (layoutparams1.height >= slideView.slideRange / 2) {
                        layoutparams1.height = slideView.slideRange;
                        slideView.greenButtonParams.setMargins(slideView.greenButtonParams.leftMargin, 0, slideView.greenButtonParams.rightMargin, slideView.greenButtonParams.bottomMargin);
                        slideView.setLayoutParams(layoutparams1);
                        slideView.iCallBack.slidPercent(1.0f);
                    } else {
                        slideView.resetGreenButton();
                    }
                } else {
                    // A tap without a drag toggles the view. At least half open plays the
                    // animation with false; otherwise the view is sized to maxSlide by slideRange
                    // and animated with true.
                    android.view.ViewGroup.LayoutParams layoutParams = slideView.getLayoutParams();
                    if (layoutParams.height >= slideView.slideRange / 2) {
                        slideView.showAnimation(false);
                    } else {
                        slideView.iCallBack.beginShowShareView();
                        layoutParams.width = slideView.maxSlide;
                        layoutParams.height = slideView.slideRange;
                        slideView.setLayoutParams(layoutParams);
                        slideView.contentLayoutParams.setMargins(slideView.initialLeftMargin, slideView.contentLayoutParams.topMargin, slideView.contentLayoutParams.rightMargin, slideView.contentLayoutParams.bottomMargin);
                        slideView.showAnimation(true);
                    }
                }
            } else {
                // Only DOWN clears expanded, so the flag set by the scroll callback describes the
                // current gesture.
                if (motionevent.getAction() == MotionEvent.ACTION_DOWN)
                    slideView.expanded = false;
                return slideView.gestureDetector.onTouchEvent(motionevent);
            }
        }
        // Up events and events without bundles are always reported as consumed.
        return true;
    }
}
