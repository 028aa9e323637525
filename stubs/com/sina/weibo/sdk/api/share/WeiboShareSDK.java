// Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk.api.share.WeiboShareSDK), which no registry
// serves. Makes a local Weibo without network: it takes a share request that has content and keeps it
// (the app reads no Weibo answer).
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;

public class WeiboShareSDK {

	private static BaseRequest lastRequest;

	/** The last request taken (read-out of this stand-in). */
	public static synchronized BaseRequest getLastRequest() {
		return lastRequest;
	}

	private static synchronized void take(BaseRequest request) {
		lastRequest = request;
	}

	public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
		return new LocalWeiboShareAPI(appKey);
	}

	private static final class LocalWeiboShareAPI implements IWeiboShareAPI {

		private final String appKey;
		private boolean registered;

		LocalWeiboShareAPI(String appKey) {
			this.appKey = appKey;
		}

		@Override
		public synchronized boolean registerApp() {
			registered = appKey != null;
			return registered;
		}

		@Override
		public synchronized boolean sendRequest(Activity activity, BaseRequest request) {
			if (request instanceof SendMessageToWeiboRequest) {
				if (((SendMessageToWeiboRequest) request).message == null) {
					return false;
				}
			} else if (request instanceof SendMultiMessageToWeiboRequest) {
				if (((SendMultiMessageToWeiboRequest) request).multiMessage == null) {
					return false;
				}
			} else {
				return false;
			}
			take(request);
			return true;
		}
	}
}
