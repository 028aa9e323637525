/*
 * Runnable that stores a loaded bitmap for one image slot of EPXPostFilterFragment, runs it
 * through GPUImage with that slot's chosen filter, and shows the result in the slot's
 * TouchImageView with the slot's minimum zoom. The fragment's bitmaps, filterIndexes,
 * touchImageViews and minZooms lists are all read or written at the same position, so each must
 * already hold an entry for it before run.
 */
package com.dalsario.binge.post;

import android.graphics.Bitmap;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.thirdpartylibrary.TouchImageView;

import jp.co.cyberagent.android.gpuimage.GPUImage;

/**
 * 对输入位图应用滤镜并设置到对应的触摸视图
 */

class FilterImageTask implements Runnable {
    final EPXPostFilterFragment fragment;
    private final int position;
    private final Bitmap bitmap;

    FilterImageTask(EPXPostFilterFragment fragment, int position, Bitmap bitmap)
    {
        this.fragment = fragment;
        this.position = position;
        this.bitmap = bitmap;
    }

    @Override
    public void run()
    {
        fragment.bitmaps.set(position, bitmap);

        GPUImage gpuImage = new GPUImage(BellaTixApplication.getInstance().getApplicationContext());
        gpuImage.setImage(bitmap);
        int index = fragment.filterIndexes.get(position);
        gpuImage.setFilter(fragment.createFilter(index));
        TouchImageView view = fragment.touchImageViews.get(position);
        Float minZoom = fragment.minZooms.get(position);
        view.setMinZoom(minZoom);
        view.setImageBitmap(gpuImage.getBitmapWithFilterApplied());

        // Only slot 0 is snapped to its minimum zoom, and only while pendingFlag is false; setting
        // the flag keeps later runs from resetting that zoom.
        if(!fragment.pendingFlag && position == 0)
        {
            view.setZoom(minZoom);
            fragment.pendingFlag = true;
        }
    }
}
