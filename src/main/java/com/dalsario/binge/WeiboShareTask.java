/*
 * Runnable that builds a Weibo share request from activity.shareBundle and sends it through
 * mWeiboShareAPI with the share link as the action URL. Its image comes from the share_SinaImaUri
 * key rather than thumbnail, after the same file, resource and merge choices. Unlike the QQ and
 * Renren tasks, it calls no Looper.prepare.
 */
package com.dalsario.binge;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;

import com.dalsario.binge.util.BitmapUtil;
import com.dalsario.binge.util.Util_ui;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;

import java.io.InputStream;
import java.net.URL;

class WeiboShareTask implements Runnable {
	
	final RootContainerActivity activity;
	
 	WeiboShareTask(RootContainerActivity mainActivity) {
	    activity = mainActivity;
	}
     
	@Override
	public void run() {
		// A null title still concatenates, giving the literal text null after the sinaWeiboBinge
		// prefix.
		String weiboStrBinge = activity.getString(R.string.sinaWeiboBinge)
				+ activity.shareBundle.getString("title");
		String shareURl = activity.shareBundle.getString("link");
		final String weiboStr = activity.shareBundle.getString("description");
		boolean needMergeWater = activity.shareBundle.getBoolean("needMergeWater",
				true);
		boolean isFilePath = activity.shareBundle.getBoolean("isFilePath",
				false);
		int iResource = activity.shareBundle.getInt("iResouceId",
				-1);
		// 1. 初始化微博的分享消息
		// 用户可以分享文本、图片、网页、音乐、视频中的一种
		WeiboMessage weiboMessage = new WeiboMessage();
		TextObject textObject = new TextObject();
		// The text is the prefixed title, a newline, then the description. For example, prefix P,
		// title T and description D give "PT\nD".
		textObject.text = weiboStrBinge + "\n" + weiboStr;
		textObject.actionUrl = shareURl;
		textObject.description = weiboStr;
		textObject.schema = BellaTixApplication.getInstance().getString(
				R.string.deepLinkHostName);
		weiboMessage.mediaObject = textObject;

		try {
			ImageObject imageObject = new ImageObject();

			imageObject.actionUrl = shareURl;
			
			Bitmap bitmap = null;
			if (isFilePath) {
				bitmap = BitmapFactory.decodeFile(activity.shareBundle.getString("imageFilePath"));
			} else if (iResource != -1) {
				bitmap = BitmapFactory.decodeResource(
						activity.getResources(),
						iResource);
			} else {
				URL url;
				String imageUri = activity.shareBundle.getString("share_SinaImaUri");
				if (imageUri != null && !imageUri.isEmpty()) {
					url = new URL(imageUri);
					InputStream is = url.openStream();
					try {
						bitmap = BitmapFactory.decodeStream(is);
					} finally {
						is.close();
					}
				}
			}

			Bitmap compressedImageBitmap;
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

			// The bitmap handed to the image object comes from compressToKbSize with a target of
			// 2048.0.
			Bitmap data = BitmapUtil.getInstance().compressToKbSize(
					compressedImageBitmap, 2048.0);
			imageObject.setImageObject(data);
			
	        // This replaces the text object assigned above, so the sent message carries only the
	        // image object.
	        weiboMessage.mediaObject = imageObject;

	        // 初始化从第三方到微博的消息请求
	        SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
	        // The current time in milliseconds, as a string, identifies the transaction.
	        request.transaction = String.valueOf(System.currentTimeMillis());
	        request.message = weiboMessage;
	        activity.mWeiboShareAPI.sendRequest(activity, request);
			
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, such as a failed download, hides the progress dialog and sends no
			// request; the shareHandler message below is sent either way.
			activity.hideProgressDialog();
		}
		Message weiboMessage2 = activity.shareHandler.obtainMessage();
		activity.shareHandler.sendMessage(weiboMessage2);
	}

}
