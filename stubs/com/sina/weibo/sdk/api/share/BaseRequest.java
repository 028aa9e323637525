// Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk.api.share.BaseRequest), which no registry serves.
// Written from the app's callers: what IWeiboShareAPI.sendRequest takes.
package com.sina.weibo.sdk.api.share;

public abstract class BaseRequest {

	/** Set by the caller to tell its requests apart. */
	public String transaction;
}
