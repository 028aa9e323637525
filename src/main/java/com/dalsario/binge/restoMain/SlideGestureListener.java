/*
 * Drives the drag of the share slide view. Each down resets the consumed offset. Each scroll
 * changes the view's height by the movement not yet applied, kept between greenButtonHeight and
 * slideRange, moves the button with it and reports a slide percentage.
 */
package com.dalsario.binge.restoMain;

import android.view.GestureDetector;
import android.view.MotionEvent;

class SlideGestureListener extends GestureDetector.SimpleOnGestureListener {
    final RestoSlideView slideView;

    SlideGestureListener(RestoSlideView slidView) {
        slideView = slidView;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        slideView.extraOffset = 0;
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float f, float f1) {
        slideView.expanded = true;
        android.view.ViewGroup.LayoutParams layoutParams = slideView.getLayoutParams();
        // A height still equal to the button's means the drag is just starting. The share view is
        // prepared once here: the callback is notified, the content margin is reset, the button is
        // lifted and the width is set to maxSlide.
        if (layoutParams.height == slideView.greenButtonHeight) {
            slideView.iCallBack.beginShowShareView();
            slideView.contentLayoutParams.setMargins(slideView.initialLeftMargin, slideView.contentLayoutParams.topMargin, slideView.contentLayoutParams.rightMargin, slideView.contentLayoutParams.bottomMargin);
            slideView.greenButtonParams.setMargins(0, -1 * slideView.slideRange + slideView.screenWidth * 28 / 320, slideView.greenButtonParams.rightMargin, slideView.greenButtonParams.bottomMargin);
            layoutParams.width = slideView.maxSlide;
        }

        // getRawY deltas are measured from the first touch of the gesture, so extraOffset removes
        // what earlier events already applied. Moving 30 px and then 50 px from the start gives
        // steps of 30 and then 20.
        int distance = (int) (e2.getRawY() - e1.getRawY());
        distance = distance - slideView.extraOffset;
        // A step that would leave the range is dropped whole and not added to extraOffset, so it
        // is counted again on the next event.
        if (layoutParams.height + distance <= slideView.slideRange && layoutParams.height + distance >= slideView.greenButtonHeight) {
            slideView.extraOffset = distance + slideView.extraOffset;
            layoutParams.height = layoutParams.height + distance;
            slideView.setLayoutParams(layoutParams);
            slideView.greenButtonParams.setMargins(slideView.greenButtonParams.leftMargin, slideView.greenButtonParams.topMargin + distance, slideView.greenButtonParams.rightMargin, slideView.greenButtonParams.bottomMargin);
            // The percentage uses the absolute top margin: a margin of -300 with slideRange 400
            // reports 1 - 300/400 = 0.25.
            float nowHeight = slideView.greenButtonParams.topMargin < 0 ? -slideView.greenButtonParams.topMargin : slideView.greenButtonParams.topMargin;
            slideView.iCallBack.slidPercent(1.0f - nowHeight / slideView.slideRange);
        }
        return true;
    }
}
