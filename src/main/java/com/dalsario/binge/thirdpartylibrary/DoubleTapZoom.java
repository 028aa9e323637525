/*
 * Runnable that zooms a TouchImageView from its current normalizedScale to a target, re-posting
 * itself each animation frame. The constructor puts the view in ANIMATE_ZOOM and turns the tapped
 * point into bitmap coordinates. Each run scales about that point, shifts it along its path, lets
 * fixScaleTrans correct the matrix and applies it, and the last frame sets the state back to NONE.
 */
package com.dalsario.binge.thirdpartylibrary;

import android.graphics.PointF;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * Animates the zoom to targetZoom over ZOOM_TIME ms, moving the tapped point of the image
 * towards the view's centre; posted on each animation frame until done.
 */
class DoubleTapZoom implements Runnable {
    private static final float ZOOM_TIME = 500;

    final TouchImageView imageView;
    private final long startTime;
    private final float startZoom, targetZoom;
    private final float bitmapX, bitmapY;
    private final boolean stretchImageToSuper;
    private final AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
    private final PointF startTouch;
    private final PointF endTouch;

    DoubleTapZoom(TouchImageView imageView, float targetZoom, float focusX, float focusY, boolean stretchImageToSuper) {
        this.imageView = imageView;
        imageView.setState(TouchState.ANIMATE_ZOOM);
        startTime = System.currentTimeMillis();
        this.startZoom = imageView.normalizedScale;
        this.targetZoom = targetZoom;
        this.stretchImageToSuper = stretchImageToSuper;
        // Converted once, so every frame scales about and moves this same image point.
        PointF bitmapPoint = imageView.transformCoordTouchToBitmap(focusX, focusY, false);
        this.bitmapX = bitmapPoint.x;
        this.bitmapY = bitmapPoint.y;
        startTouch = imageView.transformCoordBitmapToTouch(bitmapX, bitmapY);
        endTouch = new PointF(imageView.viewWidth / 2, imageView.viewHeight / 2);
    }

    @Override
    public void run() {
        // t is elapsed time over 500 ms, capped at 1: 250 ms gives 0.5, which the
        // accelerate-decelerate curve also maps to 0.5.
        float t = Math.min(1f, (System.currentTimeMillis() - startTime) / ZOOM_TIME);
        t = interpolator.getInterpolation(t);
        // Zoom is linear in the eased t: from 1 to 3 at t 0.5 gives 2.
        float zoom = startZoom + t * (targetZoom - startZoom);
        // scaleImage takes a factor relative to the current scale, so dividing by normalizedScale
        // turns the absolute zoom into that step: at 1.5 aiming for 2 it passes 1.333.
        imageView.scaleImage(zoom / imageView.normalizedScale, bitmapX, bitmapY, stretchImageToSuper);
        // Moves the focus point along the line from where it was to the view's centre.
        PointF current = imageView.transformCoordBitmapToTouch(bitmapX, bitmapY);
        imageView.matrix.postTranslate(startTouch.x + t * (endTouch.x - startTouch.x) - current.x,
                startTouch.y + t * (endTouch.y - startTouch.y) - current.y);
        imageView.fixScaleTrans();
        imageView.setImageMatrix(imageView.matrix);
        if (imageView.touchImageViewListener != null) {
            imageView.touchImageViewListener.onMove();
        }
        // While t is below 1 the runnable posts itself again; the last frame lands on exactly
        // targetZoom.
        if (t < 1f) {
            imageView.postOnAnimation(this);
        } else {
            imageView.setState(TouchState.NONE);
        }
    }
}
