/*
 * Glide transformation that passes each loaded bitmap to Util_ui.mergeShuiYinBitmap with the
 * watermark type given at construction, producing the square crop with that overlay.
 */
package com.dalsario.binge.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

class WatermarkTransformation extends BitmapTransformation {
	private int watermarkType;
	public WatermarkTransformation(Context context,int type,int moduleType) {
		super(context);
		this.watermarkType = type;
	}
	
	@Override
	protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
		return mergeWatermark(pool,toTransform);
	}

	private Bitmap mergeWatermark(BitmapPool pool,Bitmap source) {
		return Util_ui.getInstance().mergeShuiYinBitmap(source, watermarkType);
	}

	@Override
	public String getId() {
		// Appending the type gives each watermark type its own cache identity.
		return getClass().getName() + watermarkType;
	}
	
	
}
