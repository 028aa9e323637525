/*
 * Runnable that prepares a local image for a QQ share and then calls shareToQQ with
 * activity.shareParams. The image is taken from a file path, a resource id or a thumbnail URL, in
 * that order. It is optionally passed through mergeShuiYinBitmap, saved to a file by
 * takePictureSave, and its absolute path is stored under imageLocalUrl.
 */
package com.dalsario.binge;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.os.Message;

import com.dalsario.binge.util.Util_ui;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;
import com.dalsario.commonlibrary.util.ImageProcessUtil;

import java.io.File;
import java.io.InputStream;
import java.net.URL;

class QQShareTask implements Runnable {
	
	final RootContainerActivity activity;
	
	QQShareTask(RootContainerActivity mainActivity) {
	    activity = mainActivity;
	}
  
	public void run() {
		// Looper.prepare throws on a thread that already has a Looper, so this task needs a thread
		// without one.
		Looper.prepare();

		LogUtils.v(RootContainerActivity.TAG, "Begin Thread");
		boolean needMergeWater = activity.shareBundle.getBoolean("needMergeWater",
				true);
		boolean isFilePath = activity.shareBundle.getBoolean("isFilePath",
				false);
		int iResource = activity.shareBundle.getInt("iResouceId",
				-1);
		Bitmap bitmap = null;
		File picture;
		try {
			if (isFilePath) {
				bitmap = BitmapFactory.decodeFile(activity.shareBundle.getString("imageFilePath"));
			} else if (iResource != -1) {
				bitmap = BitmapFactory.decodeResource(
						activity.getResources(),
						iResource);
			} else {
				String thumbUri = activity.shareBundle.getString("thumbnail");
				if (thumbUri != null && !thumbUri.isEmpty()) {
					URL url = new URL(thumbUri);
					InputStream is = url.openStream();
					try {
						bitmap = BitmapFactory.decodeStream(is);
					} finally {
						is.close();
					}
				}
			}

			Bitmap compressedImageBitmap;
			// needMergeWater defaults to true and umType to 0. Once merged, the source bitmap is
			// recycled and only the merged one is saved.
			if (needMergeWater) {
				int umType = activity.shareBundle.getInt("umType");
				compressedImageBitmap = Util_ui.getInstance()
						.mergeShuiYinBitmap(bitmap, umType);
				if (bitmap != null) {
					bitmap.recycle();
				}
			} else {
				compressedImageBitmap = bitmap;
			}
			picture = ImageProcessUtil.getInstance().takePictureSave(
					compressedImageBitmap, activity, "shareQQ", 80);
			compressedImageBitmap.recycle();
			activity.shareParams.putString("imageLocalUrl",
					picture.getAbsolutePath());
		} catch (Exception e) {
			// Image failures are only printed: the share below still goes out, with whatever
			// imageLocalUrl shareParams already holds.
			e.printStackTrace();
		}

		activity.mTencent.shareToQQ(activity, activity.shareParams,
				activity.qqShareListener);
		Message message2 = activity.shareHandler.obtainMessage();
		activity.shareHandler.sendMessage(message2);
	}

}
