/*
 * Runs the restaurant logout side effects on a background thread: it sends the
 * resto_settingspage_logout event through commonUtil, cancels all push notifications and
 * broadcasts userLoginChanged with restologin false.
 */
package com.dalsario.binge.api_util;

import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.content.LocalBroadcastManager;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.jdpush_receiver.PushNotificationReceiver;

class RestoLogoutTask extends AsyncTask<Void,Void,Void> {

    final RestoSessionUtil restoSession;
    RestoLogoutTask(RestoSessionUtil restoSession) {
        this.restoSession = restoSession;
    }
    @Override
    protected Void doInBackground(Void... params) {
        commonUtil.MobclickAgentSend("resto_settingspage_logout", null);

        PushNotificationReceiver.cancelAllNotifications(BellaTixApplication.getInstance().getContext());
        // The broadcast goes out last, after the notifications are cancelled.
        Intent intent1 = new Intent("com.dalsario.binge.userLoginChanged");
        intent1.putExtra("restologin", false);
        LocalBroadcastManager.getInstance(
                BellaTixApplication.getInstance().getContext()).sendBroadcast(intent1);
        return null;
    }
}
