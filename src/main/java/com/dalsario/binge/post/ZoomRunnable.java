/*
 * Runnable that re-applies a TouchImageView's current zoom around a stored focus point. The scale
 * stays the same and only the centre moves to that point, which is why it sets the zoom to the
 * view's own current zoom.
 */
package com.dalsario.binge.post;

import android.graphics.PointF;

import com.dalsario.binge.thirdpartylibrary.TouchImageView;

/*将image view的焦点设置在初始化位置*/
class ZoomRunnable implements Runnable {
    final EPXPostFilterFragment fragment;
    private final TouchImageView zoomView;
    private final PointF focusPoint;

    ZoomRunnable(EPXPostFilterFragment fragment, TouchImageView zoomView, PointF focusPoint)
    {
        this.fragment = fragment;
        this.zoomView = zoomView;
        this.focusPoint = focusPoint;
    }

    @Override
    public void run()
    {
        zoomView.setZoom(zoomView.getCurrentZoom(), focusPoint.x, focusPoint.y);
    }
};
