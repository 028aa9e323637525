// Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk.api.WebpageObject), which no registry serves.
// Written from the app's callers: a web page card in a Weibo post.
package com.sina.weibo.sdk.api;

public class WebpageObject extends BaseMediaObject {

	public String defaultText;
}
