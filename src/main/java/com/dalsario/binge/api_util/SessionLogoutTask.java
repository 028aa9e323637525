/*
 * Clears all local state of the main user session on a background thread and then announces the
 * logout. It cancels notifications and clears shared preferences, the web client's private cache,
 * the messaging database and the UserRoSysn preferences. Only after that is userLoginChanged sent
 * with login false, so receivers run after every clearing call has returned.
 */
package com.dalsario.binge.api_util;

import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.content.LocalBroadcastManager;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.dealRoUserReply.UserRoSysn;
import com.dalsario.binge.jdpush_receiver.PushNotificationReceiver;
import com.dalsario.binge.sharetoken.StoreSharedPreferUtil;

class SessionLogoutTask extends AsyncTask<Void,Void,Void> {

    final sessionUtil session;
    SessionLogoutTask(sessionUtil session) {
        this.session = session;
    }
    @Override
    protected Void doInBackground(Void... params) {
        PushNotificationReceiver.cancelAllNotifications(BellaTixApplication.getInstance().getContext());
        StoreSharedPreferUtil.logOutClearAllPrefer();
        session.webClient.clearPrivateCache();
        MessagingDatabaseHelper.getInstance().clearAllConversationAndMessages();
        UserRoSysn.getInstance().clearUserRoSysnPreferences(-1);
        Intent intent1 = new Intent("com.dalsario.binge.userLoginChanged");
        intent1.putExtra("login", false);
        LocalBroadcastManager.getInstance(
                BellaTixApplication.getInstance().getContext()).sendBroadcast(intent1);
        return null;
    }
}
