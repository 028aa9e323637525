/*
 * Reacts to results that the messaging layer broadcasts for the open chat. Each Intent carries a
 * success flag and an action string. On success, the fragment's message list is reloaded unless
 * the noChange extra says nothing changed. On failure, a failed send resets the input area, and
 * any other failure shows a network toast. Both a successful and a failed getoldermessages end the
 * header refresh.
 */
package com.dalsario.binge.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;

class MessageRefreshReceiver extends BroadcastReceiver {
    final EPXMessageListFragment owner;

    MessageRefreshReceiver(EPXMessageListFragment epxMessageListFragment) {
        this.owner = epxMessageListFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean success = intent.getBooleanExtra("success", false);
        String action = intent.getStringExtra("action");
        LogUtils.e(owner.logTag, "iMessageRefreshListener ==" + action);
        if (success) {
            boolean noChange;
            if (action.equals("getnewmessages")) {
                noChange = intent.getExtras().getBoolean("noChange");
                // iIsBlockMe is stored as pendingLoadCount, and ChatEditButtonClickListener
                // refuses to open the input while it is 1.
                owner.pendingLoadCount = intent.getExtras().getInt("iIsBlockMe");
                LogUtils.e(owner.logTag, "---------getnewmessageAction----iIsBlockMe ==" + owner.pendingLoadCount);
                if (!noChange) {
                    owner.reloadMessages(false);
                }

            } else if (action.equals("getoldermessages")) {
                // The header refresh is finished before noChange is checked, so it ends even when
                // no older messages arrived; changed results reload with true.
                owner.refreshView.onHeaderRefreshComplete();

                noChange = intent.getExtras().getBoolean("noChange");
                if (!noChange) {
                    owner.reloadMessages(true);
                }
            }
            if (action.equalsIgnoreCase("sendmessage")) {
                owner.reloadMessages(false);
            }
            // refreshmsg passes its noNewMsg extra straight to reloadMessages as the flag.
            if (action.equalsIgnoreCase("refreshmsg")) {


                noChange = intent.getExtras().getBoolean("noChange");
                boolean noNewMsg = intent.getExtras().getBoolean("noNewMsg");
                if (!noChange) {
                    LogUtils.d(owner.logTag, "refreshmessageAction readDbAndUpdateUI() noChange==false");
                    owner.reloadMessages(noNewMsg);
                }
            }

        } else if (!success) {
            // A failed send also refreshes pendingLoadCount, closes the input through the input
            // fragment, hides both areas and reloads the list with false.
            if (action.equalsIgnoreCase("sendmessage")) {
                LogUtils.d(owner.logTag, "Send message failure!!!!!");
                owner.pendingLoadCount = intent.getExtras().getInt("iIsBlockMe");
                LogUtils.e(owner.logTag, "---------sendmessageAction----iIsBlockMe ==" + owner.pendingLoadCount);
                owner.inputFragment.backButtonPressed();
                owner.inputContainer.setVisibility(View.INVISIBLE);
                owner.touchArea.setVisibility(View.GONE);
                owner.reloadMessages(false);
            } else {
                if (action.equals("getoldermessages")) {
                    owner.refreshView.onHeaderRefreshComplete();
                }
                commonUtil.showToast(R.string.failed_network);
            }
        }
    }
}
