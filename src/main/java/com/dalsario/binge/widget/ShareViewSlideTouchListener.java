/*
 * Handles touches on the share panel's drag area. Before a release, ACTION_DOWN clears isSharing
 * and every event goes to the gesture detector. On ACTION_UP, a drag snaps the panel fully open or
 * resets it at the halfway point. A tap instead toggles the panel through showAnimation.
 */
package com.dalsario.binge.widget;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

@SuppressLint("ClickableViewAccessibility")
class ShareViewSlideTouchListener implements View.OnTouchListener {

    final ShareViewAdmin admin;

    ShareViewSlideTouchListener(ShareViewAdmin admin) {
        this.admin = admin;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean result = true;

        // With no share data, every touch is consumed and nothing else happens.
        if (admin.shareBundle == null) return result;

        // Stops ancestors such as scroll containers from taking the gesture while the panel is
        // being dragged.
        v.getParent().requestDisallowInterceptTouchEvent(true);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (admin.isSharing) {
                ViewGroup.LayoutParams lp = admin.getLayoutParams();
                // Example: with slideDistance 400, a height of 210 is at least 200, so the panel
                // snaps fully open. Integer division makes 401 give the same threshold of 200.
                if (lp.height >= admin.slideDistance / 2) {
                    lp.height = admin.slideDistance;
                    // When fully open, the content's top margin is 0 and the reported fraction is
                    // exactly 1.
                    admin.contentLayoutParams.setMargins(admin.contentLayoutParams.leftMargin, 0,
                            admin.contentLayoutParams.rightMargin,
                            admin.contentLayoutParams.bottomMargin);
                    admin.setLayoutParams(lp);
                    admin.iCallBack.slidPercent(1.0f);
                } else {
                    admin.resetGreenButton();
                }
            } else {
                ViewGroup.LayoutParams lp = admin.getLayoutParams();
                // For a tap, a panel at least half open animates closed, while a smaller one is
                // first laid out at full size and then animated open.
                if (lp.height >= admin.slideDistance / 2) {
                    admin.showAnimation(false);
                } else {
                    admin.iCallBack.beginShowShareView();
                    lp.width = admin.baseWidth;
                    lp.height = admin.slideDistance;
                    admin.setLayoutParams(lp);
                    admin.shareViewMargins.setMargins(admin.initialLeftMargin,
                            admin.shareViewMargins.topMargin,
                            admin.shareViewMargins.rightMargin,
                            admin.shareViewMargins.bottomMargin);
                    admin.showAnimation(true);
                }
            }
        } else {
            // Clearing isSharing on down means only an onScroll within this gesture can mark it as
            // a drag.
            if (event.getAction() == MotionEvent.ACTION_DOWN) admin.isSharing = false;
            result = admin.gestureDetector.onTouchEvent(event);
        }

        return result;
    }
}
