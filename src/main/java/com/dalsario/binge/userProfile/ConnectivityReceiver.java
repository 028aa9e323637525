/*
 * Broadcast receiver that sets the fragment's isPendingReload flag from the intent's
 * "noConnectivity" extra. Every broadcast overwrites the flag, and a missing extra counts as
 * false.
 */
package com.dalsario.binge.userProfile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ConnectivityReceiver extends BroadcastReceiver {

    final EPXUserProfileFragment fragment;

    ConnectivityReceiver(EPXUserProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.isPendingReload = intent.getBooleanExtra("noConnectivity", false);
    }
}
