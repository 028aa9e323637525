/*
 * Local broadcast receiver that handles the result of the background "resto_getrodeals" operation
 * for MenuDiscountPage. On success it marks the page's data as loaded and hands the JSON string to
 * loadDeals. On failure it shows an error dialog built from the intent's error code and message.
 * After any matching result it unregisters the page's refreshReceiver.
 */
package com.dalsario.binge.dealsMenu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.api_util.ErrorUtil;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;

class DealsRefreshReceiver extends BroadcastReceiver {
    final MenuDiscountPage page;

    DealsRefreshReceiver(MenuDiscountPage menuDiscountPage) {
        this.page = menuDiscountPage;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtils.d(this.page.tag, "Background refresh completed");
        boolean serviceSuccess = intent.getBooleanExtra("success", false);
        String operation = intent.getStringExtra("op");
        // A broadcast with a missing or different "op" is only logged, and the receiver stays
        // registered.
        if (operation != null && operation.equals("resto_getrodeals")) {
            if (serviceSuccess) {
                this.page.dataLoaded = true;
                this.page.loadDeals(intent.getStringExtra("jsonString"));
            } else {
                ErrorUtil.showErrorDialog(intent.getIntExtra("genericErrorCode", 0), intent.getStringExtra("errorJsonMsg"));
            }
            // Unregistering goes through page.refreshReceiver, so that field must refer to this
            // receiver for it to stop listening.
            LocalBroadcastManager.getInstance(BellaTixApplication.getInstance().getContext()).unregisterReceiver(this.page.refreshReceiver);
        }
    }
}
