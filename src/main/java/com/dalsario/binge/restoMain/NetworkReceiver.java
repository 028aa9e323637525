/*
 * Broadcast receiver that copies the intent's "noConnectivity" extra into
 * RestoComment.pendingPost, defaulting to false when the extra is absent. ReplyButtonClickListener
 * refuses to open the reply input while that flag is true.
 */
package com.dalsario.binge.restoMain;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dalsario.commonlibrary.basicsUtil.LogUtils;

class NetworkReceiver extends BroadcastReceiver {
    final RestoComment comment;

    NetworkReceiver(RestoComment instance) {
        this.comment = instance;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.comment.pendingPost = intent.getBooleanExtra("noConnectivity", false);
        LogUtils.d(RestoComment.TAG, "onReceive() ,noConnection=====" + this.comment.pendingPost);
    }
}
