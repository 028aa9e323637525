/*
 * Glide target for the third image slot, built with a width and height handed to SimpleTarget so
 * Glide sizes the bitmap to them. The ready bitmap goes to the fragment's applyFilterLater with
 * position 2.
 */
package com.dalsario.binge.post;

import android.graphics.Bitmap;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

class ThirdImageTarget extends SimpleTarget<Bitmap>
{
    final EPXPostFilterFragment fragment;

    ThirdImageTarget(EPXPostFilterFragment fragment, int width, int height)
    {
        super(width , height);
        this.fragment = fragment;
    }

    @Override
    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
        applyBitmap(resource, glideAnimation);
    }

    public void applyBitmap(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation)
    {
        fragment.applyFilterLater(resource, 2);
    }
}
