// Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk.api.share.IWeiboShareAPI), which no registry
// serves. Written from the app's callers; WeiboShareSDK makes the working object.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;

public interface IWeiboShareAPI {

	boolean registerApp();

	boolean sendRequest(Activity activity, BaseRequest request);
}
