/*
 * Turns touch events on a TouchImageView into drag panning of its image matrix, after each event
 * is first passed to the view's scale and gesture detectors. Panning is handled only while the
 * view's state is NONE, DRAG or FLING: a down event cancels any running fling and enters DRAG,
 * each move shifts the matrix by the finger delta as adjusted by the view, and up events return to
 * NONE. After every event the matrix is applied to the view and the optional user and move
 * listeners are notified.
 */
package com.dalsario.binge.thirdpartylibrary;

import android.annotation.SuppressLint;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

class ImageTouchListener implements View.OnTouchListener {
    final TouchImageView imageView;
    /**
     * Anchor for drag deltas; reset on each down and after each move.
     */
    private PointF lastTouchPoint;

    ImageTouchListener(TouchImageView imageView) {
        this.imageView = imageView;
        lastTouchPoint = new PointF();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The detectors run before the state check, so a pinch recognised in this event can switch
        // the state to ZOOM and keep the switch below from panning.
        imageView.scaleDetector.onTouchEvent(event);
        imageView.gestureDetector.onTouchEvent(event);

        PointF currentTouchPoint = new PointF(event.getX(), event.getY());

        // In ZOOM or ANIMATE_ZOOM the switch is skipped, but the matrix is still applied and the
        // listeners still run.
        if (imageView.state == TouchState.NONE || imageView.state == TouchState.DRAG || imageView.state == TouchState.FLING) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastTouchPoint.set(currentTouchPoint);
                    if (imageView.fling != null)
                        imageView.fling.cancelFling();
                    imageView.setState(TouchState.DRAG);
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (imageView.state == TouchState.DRAG) {
                        float deltaX = currentTouchPoint.x
                                - lastTouchPoint.x;
                        float deltaY = currentTouchPoint.y
                                - lastTouchPoint.y;
                        // Each axis delta is passed with that axis's view and image size to
                        // getFixDragTrans, and fixTrans runs after the translate.
                        float fixTransX = imageView.getFixDragTrans(deltaX, imageView.viewWidth,
                                imageView.getImageWidth());
                        float fixTransY = imageView.getFixDragTrans(deltaY, imageView.viewHeight,
                                imageView.getImageHeight());
                        imageView.matrix.postTranslate(fixTransX,
                                fixTransY);
                        imageView.fixTrans();
                        // Moving the anchor after each step makes deltas incremental; a finger
                        // going from x=100 to 110 to 125 yields steps of 10 and 15, not 10 and 25.
                        lastTouchPoint.set(currentTouchPoint.x,
                                currentTouchPoint.y);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                    imageView.setState(TouchState.NONE);
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    break;
            }
        }
        imageView.setImageMatrix(imageView.matrix);
        if (imageView.userTouchListener != null)
            imageView.userTouchListener.onTouch(v, event);

        if (imageView.touchImageViewListener != null) {
            imageView.touchImageViewListener.onMove();
        }

        // Always returning true keeps the rest of the gesture coming to this listener.
        return true; // indicate event was handled
    }
}
