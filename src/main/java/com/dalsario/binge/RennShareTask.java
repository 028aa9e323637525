/*
 * Runnable that builds a Renren image-text message from activity.shareBundle and sends it through
 * shareComponent. Title, link and description go straight into the message. The thumbnail comes
 * from a file path, a resource id or a thumbnail URL, in that order, and is optionally run through
 * mergeShuiYinBitmap. An empty message goes to shareHandler at the end whether or not sending
 * worked.
 */
package com.dalsario.binge;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.os.Message;

import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.util.Util_ui;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;
import com.renn.sharecomponent.MessageTarget;
import com.renn.sharecomponent.message.RennImgTextMessage;

import java.io.InputStream;
import java.net.URL;

class RennShareTask implements Runnable {
	
	final RootContainerActivity activity;
	
	RennShareTask(RootContainerActivity mainActivity) {
	    activity = mainActivity;
	}
  
	public void run() {
		Looper.prepare();

		String title = activity.shareBundle.getString("title");
		String shareUri = activity.shareBundle.getString("link");
		String description = activity.shareBundle.getString("description");
		boolean needMergeWater = activity.shareBundle.getBoolean("needMergeWater",
				true);
		boolean isFilePath = activity.shareBundle.getBoolean("isFilePath",
				false);
		int iResource = activity.shareBundle.getInt("iResouceId",
				-1);
		// The message key set below is the current time formatted by getGMTtimeByMillis, so shares
		// made at different times get different keys.
		RennImgTextMessage message1 = new RennImgTextMessage();
		// 设置URL，在客户端上分享该消息，会显示此文字并带有链接
		message1.setUrl(shareUri);
		// 设置description，在客户端上分享该消息，会显示此文字
		message1.setDescription(description);
		// 设置title，在客户端上分享该消息，会显示此文字作为标题
		message1.setTitle(title);
		// 设置messageKey
		message1.setMessageKey(Util_ui.getInstance().getGMTtimeByMillis(System.currentTimeMillis(), false,
				null));

		try {
			Bitmap bitmap = null;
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
			// needMergeWater defaults to true, and iResouceId defaults to -1. After merging, the
			// source bitmap is recycled and only the merged one becomes the thumb data.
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
			message1.setThumbData(compressedImageBitmap);

			// The listener is attached before sendMessage so that the send result reaches
			// activity.listener.
			activity.shareComponent.setSendMessageListener(activity.listener);
			activity.shareComponent.sendMessage(message1, MessageTarget.TO_RENREN);
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.i(RootContainerActivity.TAG, "_____e_____" + e);
			// On any failure, including a failed image download, nothing is sent; the progress
			// dialog is hidden and a shareUnknownError toast is shown.
			activity.hideProgressDialog();
			commonUtil.showToast(R.string.shareUnknownError);
		}
		Message message2 = activity.shareHandler.obtainMessage();
		activity.shareHandler.sendMessage(message2);
	}

}
