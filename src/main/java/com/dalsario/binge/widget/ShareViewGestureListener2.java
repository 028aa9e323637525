/*
 * Turns drags on the share button into a live resize of ShareView. Each scroll step grows or
 * shrinks the view's height between buttonHeight and slideDistance, shifts the content's top
 * margin by the same amount and reports a fade value through slidPercent. spareOffset holds the
 * total offset already applied in the current gesture. isHidden is set to true so that the touch
 * listener's ACTION_UP snaps the result.
 */
package com.dalsario.binge.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;

class ShareViewGestureListener2 extends GestureDetector.SimpleOnGestureListener{

    final ShareView shareView;
    ShareViewGestureListener2(ShareView shareView){
        super();
        this.shareView = shareView;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // A new gesture starts with nothing applied; returning true lets the detector go on to
        // deliver scroll events.
        shareView.spareOffset = 0;
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        shareView.isHidden = true;
        ViewGroup.LayoutParams params = shareView.getLayoutParams();
        // On the first step out of the collapsed button, the panel is widened and the content is
        // placed above view. For example, slideDistance 400 and screenWidth 320 give a top margin
        // of -400 + 28 = -372.
        if (params.height==shareView.buttonHeight) {
            shareView.iCallBack.beginShowShareView();
            shareView.containerParams.setMargins(shareView.initialLeft, shareView.containerParams.topMargin, shareView.containerParams.rightMargin, shareView.containerParams.bottomMargin);
            shareView.contentParams.setMargins(0, -shareView.slideDistance+shareView.screenWidth*28/320, shareView.contentParams.rightMargin, shareView.contentParams.bottomMargin);
            params.width = shareView.contentWidth;
        }
        int totalOffset = (int)(e2.getRawY() - e1.getRawY());
        // only the movement since the last scroll event is applied
        int offset = totalOffset - shareView.spareOffset;
        // A step past either bound is dropped without updating spareOffset, so its movement is
        // added to the next step. For example, height 390 with slideDistance 400 and offset 20
        // would reach 410, so it is ignored.
        if (params.height+offset>shareView.slideDistance || params.height+offset<shareView.buttonHeight) {
            return true;
        }
        shareView.spareOffset = totalOffset;
        params.height+=offset;
        shareView.setLayoutParams(params);
        shareView.contentParams.setMargins(shareView.contentParams.leftMargin, shareView.contentParams.topMargin+offset, shareView.contentParams.rightMargin, shareView.contentParams.bottomMargin);
        // top is the size of the updated top margin plus offset; for example, -190 and 10 give
        // 180, and with slideDistance 400 the alpha is 1 - 180/400 = 0.55.
        float top;
        if (shareView.contentParams.topMargin+offset<0) {
            top = -(float)shareView.contentParams.topMargin-offset;
        } else {
            top= (float)shareView.contentParams.topMargin+offset;
        }
        float alpha = (1 - top/shareView.slideDistance);
        shareView.iCallBack.slidPercent(alpha);
        return true;
    }
}
