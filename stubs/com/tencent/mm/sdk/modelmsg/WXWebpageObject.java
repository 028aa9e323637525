// Stand-in for the WeChat SDK (com.tencent.mm.sdk.modelmsg.WXWebpageObject), which no registry serves.
// Written from the app's callers: the web page a share message points at.
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {

	public String webpageUrl;
}
