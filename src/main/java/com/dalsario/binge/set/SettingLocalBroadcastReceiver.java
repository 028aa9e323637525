/*
 * One-shot receiver: any local broadcast it gets, whatever the intent holds, closes the settings
 * activity and unregisters settingPage.finishReceiver.
 */
package com.dalsario.binge.set;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;

class SettingLocalBroadcastReceiver extends BroadcastReceiver {

    private final setting_main settingPage;

    SettingLocalBroadcastReceiver(setting_main settingPage) {
        this.settingPage = settingPage;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtils.i(settingPage.logTag,
                "ChangePhoneWaitMessagePage====" + true);
        settingPage.getActivity().finish();
        // Unregistering here stops finishReceiver from handling further broadcasts once the
        // activity is closing.
        LocalBroadcastManager.getInstance(BellaTixApplication.getInstance().getContext())
                .unregisterReceiver(settingPage.finishReceiver);

    }

}
