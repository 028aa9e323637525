/*
 * Receives the local broadcast carrying the block-list result for MyBlockpage_main. It hides the
 * progress bar, passes a successful "getblacklist" JSON reply to the page, and shows an error
 * dialog on failure. After handling one broadcast it unregisters page.receiver, so each load needs
 * a fresh registration.
 */
package com.dalsario.binge.myfoodies;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.api_util.ErrorUtil;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;

class BlockedPageReceiver extends BroadcastReceiver {

    final MyBlockpage_main page;

    BlockedPageReceiver(MyBlockpage_main page) {
        this.page = page;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The spinner is hidden first, so it goes away on both success and failure.
        page.setProgressbarVisibility(false);
        boolean success = intent.getBooleanExtra("success", false);
        String op = intent.getStringExtra("op");
        if (success) {
            String aJSONString = intent.getStringExtra("jsonString");
            LogUtils.i(MyBlockpage_main.TAG, "-----aJSONString-----" + aJSONString);
            // Only the "getblacklist" reply is handled, and dataLoaded is set before the JSON is
            // parsed.
            if (op.equals("getblacklist")) {
                page.dataLoaded = true;
                page.handleBlockListResult(aJSONString);
            }
        } else {
            // On failure, the generic error code (0 if absent) and the error JSON go to ErrorUtil.
            int aErrorCode = intent.getIntExtra("genericErrorCode", 0);
            String aJSONString = intent.getStringExtra("errorJsonMsg");
            ErrorUtil.showErrorDialog(aErrorCode, aJSONString);
        }
        // This runs whatever the outcome or op, so the page must register again before its next
        // request.
        LocalBroadcastManager.getInstance(BellaTixApplication.getInstance().getContext())
                .unregisterReceiver(page.receiver);
    }
}
