/*
 * Stops or restarts the reply page's loading work as the connection drops or returns. On loss it
 * stops the page's second timer and posts a stop-animation job. On return, if the page has not
 * expired, it posts a start-animation job when no replies are loaded and the animation exists, and
 * it starts the timer if none is running.
 */
package com.dalsario.binge.dealRoUserReply;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Handler;

import com.dalsario.commonlibrary.basicsUtil.LogUtils;

class NetworkReceiver extends BroadcastReceiver {
	final UserReplyPage page;

	NetworkReceiver(UserReplyPage page) {
		this.page = page;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		boolean isNoConnection = intent.getBooleanExtra(
				ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
		if (isNoConnection) {
			// 没有网络连接 关闭图片读取的动画
			LogUtils.d(page.logTag, "isNoConnection===true, StopTimmer");
			page.stopTimer2();

			// The handler lives on the page and is created on first use, so both branches and
			// later broadcasts share one instance.
			if (page.handler == null) {
				page.handler = new Handler();
			}
			page.handler.post(new StopAnimationPoster(this));

		} else {
			LogUtils.i(page.logTag, "isNoConnection===false,isExpired===" + page.expired);
			if (!page.expired) {
				if (page.loadingAnimation != null) {
					if (page.replies.size() <= 0) {
						if (page.handler == null) {
							page.handler = new Handler();
						}
						page.handler.post(new StartAnimationPoster(this));
					}
				}
				if (!page.timerStarted) {
					LogUtils.i(page.logTag, "isNoConnection  receiver  stratTimmer()");
					page.startTimer2(false);
				}
			}
		}
	}
}
