/*
 * Handles touches on the share button: a tap opens or closes the share panel, while a drag goes to
 * ShareView's gesture detector and, on release, is snapped fully open or back to the button. It
 * reads and writes ShareView's layout params and the shared isHidden flag. ACTION_DOWN clears
 * isHidden here, and ShareViewGestureListener2.onScroll sets it to true, so ACTION_UP can tell a
 * drag from a plain tap.
 */
package com.dalsario.binge.widget;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

class GreenButtonTouchListener implements View.OnTouchListener{
    final ShareView shareView;
    GreenButtonTouchListener(ShareView shareView){
        this.shareView = shareView;
    }

    @SuppressLint("ClickableViewAccessibility") 
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean result = true;
        // With no share data at all, the event is consumed and nothing else happens, so this
        // listener does not open an empty panel.
        if (shareView.shareBundleData!=null || shareView.shareUserData!=null) {
            // Stops a scrolling parent from taking over the vertical drag.
            v.getParent().requestDisallowInterceptTouchEvent(true);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // A drag happened, so the panel snaps by whether it passed half of slideDistance.
                // For example, with slideDistance 400, a height of 150 resets to the button and
                // 250 opens fully with the content's top margin at 0.
                if (shareView.isHidden) {
                    ViewGroup.LayoutParams params = shareView.getLayoutParams();
                    if (params.height < shareView.slideDistance / 2) {
                        shareView.resetGreenButton();
                    } else {
                        params.height = shareView.slideDistance;
                        shareView.contentParams.setMargins(shareView.contentParams.leftMargin, 0, shareView.contentParams.rightMargin, shareView.contentParams.bottomMargin);
                        shareView.setLayoutParams(params);
                        shareView.iCallBack.slidPercent(1);
                    }
                } else {
                    // No scroll since ACTION_DOWN, so this was a tap: a panel at least half open
                    // is closed, and otherwise it is widened, moved to initialLeft and animated
                    // open.
                    ViewGroup.LayoutParams params = shareView.getLayoutParams();
                    if (params.height >= shareView.slideDistance / 2) {
                        shareView.showAnimation(false);
                    } else {
                        shareView.iCallBack.beginShowShareView();
                        params.width = shareView.contentWidth;
                        params.height = shareView.slideDistance;
                        shareView.setLayoutParams(params);                 
                        shareView.containerParams.setMargins(shareView.initialLeft, shareView.containerParams.topMargin, shareView.containerParams.rightMargin, shareView.containerParams.bottomMargin);
                        shareView.showAnimation(true);
                    }
                }
            } else {
                if(event.getAction()==MotionEvent.ACTION_DOWN) {
                    shareView.isHidden = false;
                }
                // ACTION_UP never reaches the detector; every other action does, and the
                // detector's return value is what this method reports.
                result = shareView.gestureDetector.onTouchEvent(event);
            }
        }
        return result;
    }
}
