// Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk.api.ImageObject), which no registry serves.
// Written from the app's callers: the picture of a Weibo post, kept as JPEG bytes.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class ImageObject extends BaseMediaObject {

	public byte[] imageData;

	public final void setImageObject(Bitmap bitmap) {
		imageData = toJpeg(bitmap);
	}

	public final void setImageObject(byte[] data) {
		imageData = data;
	}
}
