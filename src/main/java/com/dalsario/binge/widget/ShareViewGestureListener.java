/*
 * Turns vertical drags into growth or shrinkage of the share panel owned by ShareViewAdmin. onDown
 * resets the drag baseline, and each onScroll applies only the movement since the last accepted
 * step. The height is kept between buttonHeight and slideDistance, and the content's top margin
 * moves with it. The first drag from the collapsed state widens the panel and calls
 * beginShowShareView. Every accepted step reports a slide fraction through iCallBack.slidPercent.
 * isSharing is set here and read by ShareViewSlideTouchListener on release.
 */
package com.dalsario.binge.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;

class ShareViewGestureListener extends GestureDetector.SimpleOnGestureListener {

    final ShareViewAdmin admin;

    ShareViewGestureListener(ShareViewAdmin admin) {
        this.admin = admin;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // shareViewIndex holds the accumulated vertical offset already applied during this
        // gesture, so it must start at 0 for each new touch.
        admin.shareViewIndex = 0;
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Marks the gesture as a drag, which makes the release handler snap the panel instead of
        // treating the touch as a tap.
        admin.isSharing = true;
        ViewGroup.LayoutParams lp = admin.getLayoutParams();

        // Height equal to buttonHeight means the panel is still collapsed, so the expanded layout
        // is set up once before growing.
        if (lp.height == admin.buttonHeight) {
            admin.iCallBack.beginShowShareView();
            admin.shareViewMargins.setMargins(admin.initialLeftMargin,
                    admin.shareViewMargins.topMargin,
                    admin.shareViewMargins.rightMargin,
                    admin.shareViewMargins.bottomMargin);
            // The content starts above view by slideDistance less screenWidth*28/320. Integer math
            // multiplies first, so a width of 720 gives 63.
            admin.contentLayoutParams.setMargins(0,
                    -admin.slideDistance + admin.screenWidth * 28 / 320,
                    admin.contentLayoutParams.rightMargin,
                    admin.contentLayoutParams.bottomMargin);
            lp.width = admin.baseWidth;
        }
        // indexY is the total drag since the down event. Example: raw Y moves 30, then 50, giving
        // distances of 30-0=30 and then 50-30=20.
        int indexY = (int) (e2.getRawY() - e1.getRawY());
        int distance = indexY - admin.shareViewIndex;
        // A step that would leave the range is skipped without moving shareViewIndex, so the next
        // step is measured from the last applied position.
        if (lp.height + distance <= admin.slideDistance &&
                lp.height + distance >= admin.buttonHeight) {
            admin.shareViewIndex = indexY;
            lp.height += distance;
            admin.setLayoutParams(lp);
            admin.contentLayoutParams.setMargins(admin.contentLayoutParams.leftMargin,
                    admin.contentLayoutParams.topMargin + distance,
                    admin.contentLayoutParams.rightMargin,
                    admin.contentLayoutParams.bottomMargin);

            float topMargin = admin.contentLayoutParams.topMargin + distance;
            // A negative margin is negated, so the fraction uses the margin's size.
            if (admin.contentLayoutParams.topMargin + distance < 0) {
                topMargin = -admin.contentLayoutParams.topMargin - distance;
            }
            admin.iCallBack.slidPercent(1 - (topMargin / admin.slideDistance));
        }

        return true;
    }
}
