/*
 * Host callbacks from ShareView: slide progress, a hide notice, and panel actions.
 */
package com.dalsario.binge.widget;

public interface ShareView$shareViewCallBack {
		public void didHideSlideShareView();
		public void beginShowShareView();
		public void slidPercent(float percent);
		public void repost();
		public void showMyQr(boolean show);
	}
