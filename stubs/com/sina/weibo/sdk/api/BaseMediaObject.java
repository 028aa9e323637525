// Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk.api.BaseMediaObject), which no registry serves.
// Written from the app's callers: the fields its text, image and web page objects share.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public abstract class BaseMediaObject {

	public String actionUrl;
	public String schema;
	public String identify;
	public String title;
	public String description;
	public byte[] thumbData;

	/** Keeps the thumbnail as JPEG bytes; a null bitmap leaves none. */
	public final void setThumbImage(Bitmap bitmap) {
		thumbData = toJpeg(bitmap);
	}

	static byte[] toJpeg(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
		return out.toByteArray();
	}
}
