/*
 * Reacts to connectivity broadcasts by copying the no-connection flag into the owning
 * RootContainerActivity and, whenever the network is reported available, asking that activity to
 * register for push again.
 */
package com.dalsario.binge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dalsario.commonlibrary.basicsUtil.LogUtils;

class ConnectivityReceiver extends BroadcastReceiver {

	final RootContainerActivity activity;

	ConnectivityReceiver(RootContainerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// When the "noConnectivity" extra is absent, the default false makes the broadcast count
		// as a reconnection, so registerBaiduPush runs.
		boolean isNoConnection = intent.getBooleanExtra("noConnectivity", false);
		activity.isNoConnection = isNoConnection;
		LogUtils.d(RootContainerActivity.TAG, "onReceive-----" + activity.isNoConnection);
		if (!isNoConnection) {
			LogUtils.d(RootContainerActivity.TAG, "Connectivity is resumed, starting register baidu");
			activity.registerBaiduPush();
		}
		LogUtils.i(RootContainerActivity.TAG, "__isNoConnection_____" + activity.isNoConnection);
	}
}
