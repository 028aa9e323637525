/*
 * Runnable that turns a fling velocity into image translation. The constructor sets the state to
 * FLING and starts an OverScroller from the matrix's current translation within bounds. Each run
 * moves the matrix by the scroller's step since the last frame, clamps it with fixTrans, applies
 * it and re-posts itself. cancelFling forces the scroller to finish and sets the state to NONE.
 */
package com.dalsario.binge.thirdpartylibrary;

import android.graphics.Matrix;
import android.widget.OverScroller;

/**
 * Keeps a flung image moving with an OverScroller, within the range where no empty space
 * shows; posted on each animation frame until the scroller stops or cancelFling is called.
 */
class Fling implements Runnable {
    final TouchImageView imageView;
    private OverScroller scroller;
    private int currX, currY;

    Fling(TouchImageView imageView, int velocityX, int velocityY) {
        this.imageView = imageView;
        imageView.setState(TouchState.FLING);
        scroller = new OverScroller(imageView.getContext());
        float[] m = new float[9];
        imageView.matrix.getValues(m);
        int startX = (int) m[Matrix.MTRANS_X];
        int startY = (int) m[Matrix.MTRANS_Y];
        int minX, maxX, minY, maxY;
        // An image wider than the view may translate from viewWidth - imageWidth up to 0: a 1500
        // px image in a 1000 px view gives -500 to 0. Otherwise min and max both equal the start,
        // so there is no motion on that axis; the height check works the same way.
        if (imageView.getImageWidth() > imageView.viewWidth) {
            minX = imageView.viewWidth - (int) imageView.getImageWidth();
            maxX = 0;
        } else {
            minX = maxX = startX;
        }
        if (imageView.getImageHeight() > imageView.viewHeight) {
            minY = imageView.viewHeight - (int) imageView.getImageHeight();
            maxY = 0;
        } else {
            minY = maxY = startY;
        }
        scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
        currX = startX;
        currY = startY;
    }

    void cancelFling() {
        if (scroller != null) {
            imageView.setState(TouchState.NONE);
            scroller.forceFinished(true);
        }
    }

    @Override
    public void run() {
        if (imageView.touchImageViewListener != null) {
            imageView.touchImageViewListener.onMove();
        }
        // A finished or cancelled scroller is dropped and the runnable stops re-posting, though
        // the listener has already been told of a move.
        if (scroller == null || scroller.isFinished()) {
            scroller = null;
            return;
        }
        if (scroller.computeScrollOffset()) {
            int newX = scroller.getCurrX();
            int newY = scroller.getCurrY();
            // Only the change from the last scroller position is applied, so corrections made to
            // the matrix by fixTrans are kept.
            imageView.matrix.postTranslate(newX - currX, newY - currY);
            currX = newX;
            currY = newY;
            imageView.fixTrans();
            imageView.setImageMatrix(imageView.matrix);
            imageView.postOnAnimation(this);
        }
    }
}
