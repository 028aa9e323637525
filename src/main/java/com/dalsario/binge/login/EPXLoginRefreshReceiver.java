/*
 * Receives a broadcast after a background refresh, logs it under the fragment's log tag and copies
 * the intent's otherWay flag into the fragment's pendingHomeNavigation.
 */
package com.dalsario.binge.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dalsario.commonlibrary.basicsUtil.LogUtils;

class EPXLoginRefreshReceiver extends BroadcastReceiver {
    final EPXLoginFragment fragment;

    EPXLoginRefreshReceiver(EPXLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtils.d(fragment.logTag, "Background refresh completed");
        // A missing otherWay key yields false.
        fragment.pendingHomeNavigation = intent.getExtras().getBoolean("otherWay", false);
    }
}
