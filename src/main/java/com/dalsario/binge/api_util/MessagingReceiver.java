/*
 * Turns the results of messaging web operations, delivered as broadcast extras, into local
 * database updates and app-wide local broadcasts. onReceive reads the op name, a success flag and
 * the JSON payload. It parses the payload with Gson into the matching result type, writes it
 * through the shared MessagingDatabaseHelper, and then announces the outcome on
 * conversationUpdated or messagesUpdated with action, success and noChange extras. Failed
 * operations either broadcast success false or are only logged, except a failed send, which first
 * marks the pending message locally. Ops it does not recognize are ignored in both branches.
 */
package com.dalsario.binge.api_util;
import com.dalsario.binge.R;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;
import com.dalsario.commonlibrary.util.CollectionUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

// msg receiver
class MessagingReceiver extends BroadcastReceiver {
    /**
     * Local message store written by the success branches and by a failed send.
     */
    final MessagingDatabaseHelper helper;
    MessagingReceiver(MessagingDatabaseHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtils.d("MessagingDatabaseHelper", "MessagingDbHelper receiver change intent");
        // Precondition: the intent must carry extras with an op string, since both are
        // dereferenced without checks; a missing success key reads as false and takes the failure
        // branch.
        Bundle bundle = intent.getExtras();
        final boolean success = bundle.getBoolean("success");
        final String operation = bundle.getString("op");

        if (success) { // success
            // jsonString is read only on success; the failure branches work from the args and
            // genericErrorCode extras instead.
            final String jsonstring = bundle.getString("jsonString");
            if (operation.equals("getconversationlist")) {
                ResultData$getconversationlistResult aResult = new Gson().fromJson(jsonstring, ResultData$getconversationlistResult.class);
                Intent intent1 = new Intent("com.dalsario.binge.conversationUpdated");
                // for onResponse: since there is no action parameter in the method, we initialize with an empty string.
                intent1.putExtra("action", "");

                // A null list, as opposed to an empty one, counts as no change and nothing is
                // written to the database.
                if (aResult.iConversationList == null) {
                    intent1.putExtra("noChange", true);
                } else {
                    // The broadcast is sent whatever the insert returns; a non-zero result just
                    // leaves the success extra unset.
                    int res = helper.insertConversationResult(aResult.iConversationList);
                    if (res == 0) {
                        intent1.putExtra("success", true);
                    }
                }
                LocalBroadcastManager.getInstance(BellaTixApplication.getInstance().getContext()).sendBroadcast(intent1);
            } else if (operation.equals("getnewmessages")) {
                ResultData$getnewmessagesResult aResult = new Gson().fromJson(jsonstring, ResultData$getnewmessagesResult.class);
                // The unread flag is updated before the append, so it changes even when the append
                // fails and no broadcast follows.
                sessionUtil.updateNotifFlag(aResult.iUnreadFlag);

                // Both the message list and the target user come from the payload; the broadcast
                // below is sent only when the append returns 0.
                int res = helper.appendNewMessages(aResult.iMessagesList, aResult.iTargetUser);
                if (res == 0) {
                    Intent intent1 = new Intent("com.dalsario.binge.messagesUpdated");
                    intent1.putExtra("success", true);
                    intent1.putExtra("action", operation);
                    // iIsBlockMe is forwarded for new messages only, not for older ones.
                    intent1.putExtra("iIsBlockMe", aResult.iIsBlockMe);
                    // noChange is true for a null or empty list, e.g. a poll that returned zero
                    // messages still broadcasts success with noChange true.
                    if (aResult.iMessagesList == null || aResult.iMessagesList.size() == 0) {
                        intent1.putExtra("noChange", true);
                    } else {
                        intent1.putExtra("noChange", false);
                    }
                    LocalBroadcastManager.getInstance(BellaTixApplication.getInstance().getContext()).sendBroadcast(intent1);
                }
            } else if (operation.equals("getoldermessages")) {
                ResultData$getoldermessagesResult aResult = new Gson().fromJson(jsonstring, ResultData$getoldermessagesResult.class);
                LogUtils.d("MessagingDatabaseHelper", "________getoldermessages______");
                // Older messages go through the same appendNewMessages call as new ones.
                int res = helper.appendNewMessages(aResult.iMessagesList, aResult.iTargetUser);
                if (res == 0) {
                    Intent intent1 = new Intent("com.dalsario.binge.messagesUpdated");
                    intent1.putExtra("action", operation);
                    intent1.putExtra("success", true);
                    if (aResult.iMessagesList == null || aResult.iMessagesList.size() == 0) {
                        intent1.putExtra("noChange", true);
                    } else {
                        intent1.putExtra("noChange", false);
                    }
                    LocalBroadcastManager.getInstance(BellaTixApplication.getInstance().getContext()).sendBroadcast(intent1);
                }
            } else if (operation.equals("sendmessage")) {
                LogUtils.d("msg", "Updating msg status in local db");
                ResultData$sendmessageResult aResult = new Gson().fromJson(jsonstring, ResultData$sendmessageResult.class);
                // Swaps the client-side random number key for the server-assigned message id with
                // flag true; the failed branch below uses the same key with id -1 and flag false.
                helper.updateMessageId(aResult.iRandomNumberString, aResult.iNewMessageId, true);

                Intent intent1 = new Intent("com.dalsario.binge.messagesUpdated");
                intent1.putExtra("action", operation);
                intent1.putExtra("success", true);
                LocalBroadcastManager.getInstance(BellaTixApplication.getInstance().getContext()).sendBroadcast(intent1);
            } else if (operation.equals("deleteconversationwith")) {
                Intent intent1 = new Intent("com.dalsario.binge.messagesUpdated");
                // Nothing is written locally, and the broadcast carries the action value
                // sendmessage rather than this op's name.
                intent1.putExtra("action", "sendmessage");
                intent1.putExtra("success", true);
                LocalBroadcastManager.getInstance(BellaTixApplication.getInstance().getContext()).sendBroadcast(intent1);
            } else if (operation.equals("refreshmsg")) {  // refresh messages
                ResultData$refreshmessagesResult aResult = new Gson().fromJson(jsonstring, ResultData$refreshmessagesResult.class);

                // update the read status of msg
                List<String> iUnReadMsgIDList = new ArrayList<>();
                if (aResult.iUnReadMsgID != null) {
                    // Unread ids arrive as one comma-separated string, e.g. 12,15 becomes the list
                    // of 12 and 15; Arrays.asList gives a fixed-size list backed by the array.
                    String[] foo = aResult.iUnReadMsgID.split(",");
                    iUnReadMsgIDList = Arrays.asList(foo);
                }
                // Read status is updated even when the append below fails; iTargetUser must be
                // non-null, since its uid is read without a check.
                helper.updateMsgReadStatus(aResult.iTargetUser.iUid, iUnReadMsgIDList);

                // noNewMsg is taken from the server's list before appending, while noChange is
                // always false for a refresh, so receivers tell the two apart by noNewMsg.
                boolean noNewMsg = (aResult.iMessagesList == null || aResult.iMessagesList.size() == 0);
                int res = helper.appendNewMessages(aResult.iMessagesList, aResult.iTargetUser);
                if (res == 0) {
                    Intent intent1 = new Intent("com.dalsario.binge.messagesUpdated");
                    intent1.putExtra("action", "refreshmsg");
                    intent1.putExtra("success", true);
                    intent1.putExtra("noNewMsg", noNewMsg);
                    intent1.putExtra("noChange", false);
                    // The raw payload is forwarded as well, so receivers can parse the full
                    // refresh result themselves.
                    intent1.putExtra("jsonstring", jsonstring);
                    LocalBroadcastManager.getInstance(BellaTixApplication.getInstance().getContext()).sendBroadcast(intent1);
                }
            }
        } else {    //  fail
            // This failure broadcast carries no action extra, unlike the message broadcasts.
            if (operation.equals("getconversationlist")) {
                Intent intent1 = new Intent("com.dalsario.binge.conversationUpdated");
                intent1.putExtra("success", false);
                LocalBroadcastManager.getInstance(BellaTixApplication.getInstance().getContext()).sendBroadcast(intent1);
            } else if (operation.equals("getnewmessages") || operation.equals("getoldermessages")) {
                Intent intent1 = new Intent("com.dalsario.binge.messagesUpdated");
                intent1.putExtra("action", operation);
                intent1.putExtra("success", false);
                LocalBroadcastManager.getInstance(BellaTixApplication.getInstance().getContext()).sendBroadcast(intent1);
            } else if (operation.equals("sendmessage")) {
                // failing to send a message is more like successfully marking the message as failed.
                HashMap<String, String> map = (HashMap<String, String>) CollectionUtil.stringToMap(bundle.getString("args"));
                String randomNumber = map.get("randomNumber");
                helper.updateMessageId(randomNumber, -1, false);

                // This broadcast uses the action string sendmessage, not messagesUpdated, so only
                // receivers registered for that action get it.
                Intent intent1 = new Intent("sendmessage");
                intent1.putExtra("action", operation);
                intent1.putExtra("success", false);

                // genericErrorCode reads as 0 when absent; only -8 shows the toast and sets
                // iIsBlockMe to 1.
                int errorCode = bundle.getInt("genericErrorCode", 0);
                if (errorCode == -8) {
                    commonUtil.showToast(BellaTixApplication.getInstance().getString(R.string.string_user_profile_receiver_264));
                    // send messages blocks each other
                    intent1.putExtra("iIsBlockMe", 1);
                }
                LocalBroadcastManager.getInstance(BellaTixApplication.getInstance().getContext()).sendBroadcast(intent1);
            } else if (operation.equals("deleteconversationwith")) {
                // Failed deletes and refreshes are only logged; nothing is broadcast for them.
                LogUtils.d("MessagingDatabaseHelper", "_deleteconversationwith __error__");
            } else if (operation.equals("refreshmsg")) {
                LogUtils.d("MessagingDatabaseHelper", "_refreshMsg __error__");
            }
        }
    }
}
