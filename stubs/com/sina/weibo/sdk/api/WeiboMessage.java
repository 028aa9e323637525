// Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk.api.WeiboMessage), which no registry serves.
// Written from the app's callers: a post with one media object.
package com.sina.weibo.sdk.api;

public class WeiboMessage {

	public BaseMediaObject mediaObject;
}
