/*
 * Glide transformation that cuts a centered square from each loaded bitmap and paints it as an
 * antialiased circle, reusing a pooled bitmap when one of the right size is free.
 */
package com.dalsario.binge.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

class CircleCropTransformation extends BitmapTransformation {
	public CircleCropTransformation(Context context) {
		super(context);
	}
	
	@Override
	protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
		return cropCircle(pool, toTransform);
	}

	private Bitmap cropCircle(BitmapPool pool, Bitmap source) {
		if (source == null)
			return null;

		// The side is the shorter edge, taken from the middle: a 400x300 source gives side 300
		// starting at x 50, y 0. outWidth and outHeight are ignored.
		int size = Math.min(source.getWidth(), source.getHeight());
		int x = (source.getWidth() - size) / 2;
		int y = (source.getHeight() - size) / 2;
		Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);

		Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
		// The pool may have no bitmap of this size to hand out, so a new ARGB_8888 bitmap is
		// created instead.
		if (result == null) {
			result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		}

		Canvas canvas = new Canvas(result);
		Paint paint = new Paint();
		paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		paint.setAntiAlias(true);
		float r = size / 2f;
		// The shader maps the square onto the circle of radius side/2 centered in the result.
		canvas.drawCircle(r, r, r, paint);
		return result;
	}

	@Override
	public String getId() {
		// The transformation has no parameters, so the class name alone identifies it in cache
		// keys.
		return getClass().getName();
	}
	
	
}
