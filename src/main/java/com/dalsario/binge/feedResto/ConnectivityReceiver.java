/*
 * Pauses or resumes the page's polling on connectivity broadcasts. When the broadcast reports no
 * connection, the page's timer is stopped. Otherwise the page restarts through
 * reStartIntent(false).
 */
package com.dalsario.binge.feedResto;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.dalsario.commonlibrary.basicsUtil.LogUtils;

class ConnectivityReceiver extends BroadcastReceiver {
	final AdminReplayPage	page;
	
	ConnectivityReceiver(AdminReplayPage adminReplayPage) {
		super();
		this.page	=	adminReplayPage;
	}

	@Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra counts as connected, so any broadcast without it triggers the restart.
        boolean isNoConnection = intent.getBooleanExtra(
                ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
        if (isNoConnection) {
        	LogUtils.d(page.TAG,"isNoConnection===true, StopTimmer");
        	page.stopTimer();
        } else {
            //app is online
        	LogUtils.d(page.TAG,"isNoConnection===false, reStartIntent");
        	page.reStartIntent(false);
        }
    };
}
