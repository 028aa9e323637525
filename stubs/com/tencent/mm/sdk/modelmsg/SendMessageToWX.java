// Stand-in for the WeChat SDK (com.tencent.mm.sdk.modelmsg.SendMessageToWX), which no registry serves.
// Written from the app's callers: the share request and its target scene.
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class SendMessageToWX {

	public static class Req extends BaseReq {

		public static final int TYPE = 2;

		/** Share to a chat. */
		public static final int WXSceneSession = 0;
		/** Share to the timeline. */
		public static final int WXSceneTimeline = 1;

		public WXMediaMessage message;
		public int scene;

		@Override
		public int getType() {
			return TYPE;
		}
	}
}
