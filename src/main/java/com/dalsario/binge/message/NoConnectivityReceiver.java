/*
 * Starts or stops the owner's periodic message refresh from connectivity broadcasts.
 */
package com.dalsario.binge.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dalsario.commonlibrary.basicsUtil.LogUtils;

/**
 * 网络连接变化时停止或启动刷新计时器
 */
class NoConnectivityReceiver extends BroadcastReceiver {
    final EPXMessageListFragment owner;
    NoConnectivityReceiver(EPXMessageListFragment epxMessageListFragment) {
        this.owner=epxMessageListFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // noConnectivity defaults to false, so a broadcast without the extra counts as connected
        // and starts the timer.
        boolean isNoConnection = intent.getBooleanExtra(
                "noConnectivity", false);
        if (isNoConnection) {
            LogUtils.d(owner.logTag, "isNoConnection===true, stopping the timer");
            owner.stopRefreshTimer();
        } else {
            LogUtils.d(owner.logTag, "isNoConnection===false, start the timer");
            owner.startRefreshTimer();
        }
    }
}
