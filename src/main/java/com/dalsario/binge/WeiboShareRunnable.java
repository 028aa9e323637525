/*
 * Reads the pending share from activity.shareBundle and builds a text part, a full-size image part
 * and a web-page part with a thumbnail. The picture comes from a file, a drawable resource or a
 * URL, and mergeShuiYinBitmap may process it before compression. If any exception occurs while
 * building or sending, the progress dialog is hidden and a failure toast is shown. shareHandler is
 * messaged in both cases.
 */
package com.dalsario.binge;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;

import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.util.BitmapUtil;
import com.dalsario.binge.util.Util_ui;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.utils.Utility;

import java.io.InputStream;
import java.net.URL;

/**
 * 根据 shareBundle 构建微博分享消息并发送，结束后通知 shareHandler。
 */

class WeiboShareRunnable implements Runnable {

	final RootContainerActivity activity;

	WeiboShareRunnable(RootContainerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String title = activity.getString(R.string.share_front_binge_brand) + activity.shareBundle.getString("title");
		String description = activity.shareBundle.getString("description");
		String SinaUrl = activity.shareBundle.getString("link");
		// The defaults are needMergeWater true and isFilePath false, and an iResouceId of -1 means
		// there is no resource image.
		boolean needMergeWater = activity.shareBundle.getBoolean("needMergeWater", true);
		boolean isFilePath = activity.shareBundle.getBoolean("isFilePath", false);
		int iResouceId = activity.shareBundle.getInt("iResouceId", -1);
		// 1. 初始化微博的分享消息
		WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
		// 2. 初始化文本分享数据
		TextObject textObject = new TextObject();
		textObject.text = title + "\n" + description;
		textObject.actionUrl = SinaUrl;
		textObject.description = description;
		textObject.schema = BellaTixApplication.getInstance().getString(R.string.share_weibo_default_schame);
		weiboMessage.textObject = textObject;
		Bitmap avatarBitmap = null;
		try {
			// 3. 初始化图片分享数据
			ImageObject imageObject = new ImageObject();
			imageObject.actionUrl = SinaUrl;
			// The source is chosen in this order: a file path when isFilePath is set, else the
			// resource when iResouceId is not -1, else a download from share_SinaImaUri; with none
			// of these, the bitmap stays null.
			if (isFilePath) {
				avatarBitmap = BitmapFactory.decodeFile(activity.shareBundle.getString("imageFilePath"));
			} else if (iResouceId != -1) {
				avatarBitmap = BitmapFactory.decodeResource(activity.getResources(), iResouceId);
			} else {
				// 下载图片
				String url = activity.shareBundle.getString("share_SinaImaUri");
				if (url != null && !url.isEmpty()) {
					URL u = new URL(url);
					InputStream is = u.openStream();
					// The stream is closed in finally even when decoding throws.
					try {
						avatarBitmap = BitmapFactory.decodeStream(is);
					} finally {
						is.close();
					}
				}
			}
			if (needMergeWater) {
				// 是否需要合并水印
				int umType = activity.shareBundle.getInt("umType");
				Bitmap bitMapTo = Util_ui.getInstance().mergeShuiYinBitmap(avatarBitmap, umType);
				if (avatarBitmap != null) {
					// Once the merged bitmap replaces it, the source is recycled; only the merged
					// one is used from here on.
					avatarBitmap.recycle();
				}
				avatarBitmap = bitMapTo;
			}
			// 压缩到 2048KB 以内
			Bitmap weiboShareBitmap = BitmapUtil.getInstance().compressToKbSize(avatarBitmap, 2048.0);

			// 缩略图压缩到 32KB 以内
			Bitmap thumbBitmap = BitmapUtil.getInstance().compressToKbSize(avatarBitmap, 32.0);
			// The 2048 KB image and the 32 KB thumbnail are both compressed from the same bitmap;
			// the larger one goes into the image part.
			imageObject.setImageObject(weiboShareBitmap);
			weiboMessage.imageObject = imageObject;
			// 4. 初始化网页分享数据
			WebpageObject webpageObject = new WebpageObject();
			webpageObject.identify = Utility.generateGUID();
			webpageObject.title = title;
			webpageObject.description = description;
			// 设置缩略图
			webpageObject.setThumbImage(thumbBitmap);
			webpageObject.actionUrl = SinaUrl;
			webpageObject.defaultText = description;
			weiboMessage.mediaObject = webpageObject;

			// 5. 初始化从第三方到微博的消息请求
			SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
			// 用transaction唯一标识一个请求
			request.transaction = String.valueOf(System.currentTimeMillis());
			request.multiMessage = weiboMessage;
			// Sending happens inside the try, so an exception from the API also leads to the
			// failure toast.
			activity.mWeiboShareAPI.sendRequest(activity, request);

		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.i(RootContainerActivity.TAG, "_____e__" + e);
			activity.hideProgressDialog();
			commonUtil.showToast(R.string.share_fail);
		}

		// This runs after the try completes or its exception is caught, so shareHandler hears of
		// both success and failure.
		Message msg = activity.shareHandler.obtainMessage();
		activity.shareHandler.sendMessage(msg);

	}
}
