/*
 * Feeds pinch gestures from a ScaleGestureDetector into a TouchImageView. Beginning a pinch sets
 * the ZOOM state, and each scale step zooms around the pinch focus and notifies the move listener.
 * When the pinch ends the state returns to NONE, and if normalizedScale lies outside [minScale,
 * maxScale] a DoubleTapZoom animation toward the nearer bound is started, centred on the view.
 */
package com.dalsario.binge.thirdpartylibrary;

import android.view.ScaleGestureDetector;

class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    final TouchImageView imageView;

    ScaleListener(TouchImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        imageView.scaleImage(detector.getScaleFactor(),
                detector.getFocusX(), detector.getFocusY(), true);

        if (imageView.touchImageViewListener != null) {
            imageView.touchImageViewListener.onMove();
        }
        return true;
    }

    @Override
    public boolean onScaleBegin(
            ScaleGestureDetector detector) {
        imageView.setState(TouchState.ZOOM);
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        super.onScaleEnd(detector);
        imageView.setState(TouchState.NONE);
        boolean animateToZoomBoundary = false;
        float targetZoom = imageView.normalizedScale;
        // Example: with maxScale 3, a pinch ending at 3.4 animates back to 3; ending at 2, inside
        // the range, starts no animation.
        if (imageView.normalizedScale > imageView.maxScale) {
            targetZoom = imageView.maxScale;
            animateToZoomBoundary = true;
        } else if (imageView.normalizedScale < imageView.minScale) {
            targetZoom = imageView.minScale;
            animateToZoomBoundary = true;
        }

        if (animateToZoomBoundary) {
            // The animation centre is half the view width and height, in integer division.
            DoubleTapZoom doubleTapZoom = new DoubleTapZoom(imageView,
                    targetZoom, imageView.viewWidth / 2,
                    imageView.viewHeight / 2, true);
            imageView.startZoomAnimation(doubleTapZoom);
        }
    }
}
