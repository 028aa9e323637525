/*
 * Glide target for the second image slot: when Glide delivers the bitmap, it is passed to the
 * fragment's applyFilterLater with position 1, where the filtering and display happen.
 */
package com.dalsario.binge.post;

import android.graphics.Bitmap;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

class SecondImageTarget extends SimpleTarget<Bitmap> {
    final EPXPostFilterFragment fragment;

    SecondImageTarget(EPXPostFilterFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
        applyBitmap(resource, glideAnimation);
    }

    public void applyBitmap(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation)
    {
        fragment.applyFilterLater(resource, 1);
    }
}
