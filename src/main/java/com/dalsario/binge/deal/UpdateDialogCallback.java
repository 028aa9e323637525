/*
 * Stores a future time through StoreSharedPreferUtil after the user answers the update prompt.
 * Declining dismisses the dialog and stores a time two days ahead. Accepting dismisses it, opens a
 * download page through an ACTION_VIEW intent, and stores a time one day ahead.
 */
package com.dalsario.binge.deal;

import android.app.AlarmManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.dalsario.binge.sharetoken.StoreSharedPreferUtil;
import com.dalsario.binge.util.MyDialogInterface;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;

/**
 * Handles the two buttons of the update prompt. Both store a wall-clock time from
 * System.currentTimeMillis, so the value stays valid across reboots.
 */
class UpdateDialogCallback implements MyDialogInterface {
    final AdminHome adminHome;

    UpdateDialogCallback(AdminHome adminHome) {
        this.adminHome = adminHome;
    }

    @Override
    public void negativeIntent(DialogInterface dialog) {
        dialog.dismiss();
        // INTERVAL_DAY is 86,400,000 ms, so declining at time t stores t + 172,800,000.
        long date = System.currentTimeMillis() + AlarmManager.INTERVAL_DAY * 2 ;
        LogUtils.d(this.adminHome.TAG, "storeUpdateVersionDate========" + date);
        StoreSharedPreferUtil.storeUpdateVersionDate(date);
    }

    @Override
    public void positiveIntent(DialogInterface dialog) {
        dialog.dismiss();
        Uri uri = Uri.parse("http://pan.baidu.com/");
        // ACTION_VIEW with a web address lets the system choose an app to open it.
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        this.adminHome.startActivity(it);
        // Accepting stores only one day ahead: t + 86,400,000.
        long date = System.currentTimeMillis() + AlarmManager.INTERVAL_DAY;
        LogUtils.d(this.adminHome.TAG, "positiveIntent storeUpdateVersionDate========" + date);
        StoreSharedPreferUtil.storeUpdateVersionDate(date);
    }
}
