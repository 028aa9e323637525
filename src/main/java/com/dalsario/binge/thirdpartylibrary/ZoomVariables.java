/*
 * Holds one zoom snapshot for a TouchImageView: a scale, a focus point and a scale type, kept in
 * public mutable fields that the constructor fills.
 */
package com.dalsario.binge.thirdpartylibrary;

import android.widget.ImageView;

/**
 * Used for track zoom transformation
 */
class ZoomVariables {
    public float scale;
    public float focusX;
    public float focusY;
    public ImageView.ScaleType scaleType;

    final TouchImageView imageView;

    public ZoomVariables(TouchImageView imageView, float scale, float focusX, float focusY, ImageView.ScaleType scaleType) {
        this.imageView = imageView;
        this.scale = scale;
        this.focusX = focusX;
        this.focusY = focusY;
        this.scaleType = scaleType;
    }
}
