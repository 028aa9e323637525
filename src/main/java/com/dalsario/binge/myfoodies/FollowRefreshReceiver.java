/*
 * Handles the follow list's background broadcasts for Myfoodies_main. A "changeFollower" broadcast
 * starts a new load through page.loadFollowList. A "getuserfollowingfollower" reply either passes
 * its JSON to page.handleResult or, on failure, hides the spinner, shows a toast and redraws the
 * current list.
 */
package com.dalsario.binge.myfoodies;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;

class FollowRefreshReceiver extends BroadcastReceiver {
    final Myfoodies_main page;

    FollowRefreshReceiver(Myfoodies_main page) {
        this.page = page;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtils.d(page.tag, "Background refresh completed");
        boolean changeFollower = intent.getBooleanExtra("changeFollower", false);
        // A change notice carries no list data and only triggers a reload.
        if (changeFollower) {
            LogUtils.d(page.tag, "Background refresh callWebUtilsService");
            page.loadFollowList();
        } else {
            boolean success = intent.getBooleanExtra("success", false);
            String op = intent.getStringExtra("op");

            // Broadcasts with any other op, or with none, are ignored.
            if (op != null && op.equals("getuserfollowingfollower")) {
                LogUtils.i(page.tag, "Background refresh getuserfollowingfollower");
                if (success) {
                    // isSearching is set true on success and failure alike. The guide handler in
                    // FoodiesClickListener adds a progress bar only while it is still false.
                    page.viewCreated = true;
                    page.isSearching = true;
                    String result = intent.getStringExtra("jsonString");
                    page.handleResult(result);
                } else {
                    page.isSearching = true;
                    page.setProgressbarVisibility(false);
                    commonUtil.showToast(R.string.common_toast);
                    page.updateListView();
                }
            }
        }
    }
}
