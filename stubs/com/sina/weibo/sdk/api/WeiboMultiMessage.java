// Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk.api.WeiboMultiMessage), which no registry serves.
// Written from the app's callers: a post with text, picture and one media object.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {

	public TextObject textObject;
	public ImageObject imageObject;
	public BaseMediaObject mediaObject;
}
