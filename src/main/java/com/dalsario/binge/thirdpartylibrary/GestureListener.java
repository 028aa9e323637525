/*
 * Turns the gestures that TouchImageView's GestureDetector reports into actions on that view,
 * reading and writing its package-visible fields directly. A confirmed single tap notifies
 * tabInterface and then performs a click, and a long press performs a long click. A fling replaces
 * the view's Fling and posts it on the animation timeline. A double tap starts a DoubleTapZoom
 * only while the view's state is TouchState.NONE.
 */
package com.dalsario.binge.thirdpartylibrary;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Single tap, long press, fling and double tap on a TouchImageView.
 */
class GestureListener extends GestureDetector.SimpleOnGestureListener {
    final TouchImageView imageView;

    GestureListener(TouchImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (imageView.tabInterface != null) {
            imageView.tabInterface.onTabed();
        }
        return imageView.performClick();
    }

    @Override
    public void onLongPress(MotionEvent e) {
        imageView.performLongClick();
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (imageView.fling != null) {
            // After the assignment below the view keeps no reference to the old Fling, so
            // cancelFling is called on it here first.
            imageView.fling.cancelFling();
        }
        imageView.fling = new Fling(imageView, (int) velocityX, (int) velocityY);
        imageView.postOnAnimation(imageView.fling);
        return super.onFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // A double tap zooms to maxScale from minScale, and back to minScale from any other zoom.
        if (imageView.state == TouchState.NONE) {
            float targetZoom = (imageView.normalizedScale == imageView.minScale) ? imageView.maxScale : imageView.minScale;
            imageView.startZoomAnimation(new DoubleTapZoom(imageView, targetZoom, e.getX(), e.getY(), false));
            return true;
        }
        return false;
    }
}
