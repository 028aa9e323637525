/*
 * Handles the broadcast that ends a conversation-list refresh: it hides the fragment's progress
 * bar, then either toggles the empty view, reloads the list, or shows a failure toast.
 */
package com.dalsario.binge.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;

 class ConversationListReceiver extends BroadcastReceiver {
    final EPXConversationListFragment fragment;
    
    ConversationListReceiver(EPXConversationListFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
        // Missing extras read as false, so a bare intent falls through to the failure toast.
        boolean success = intent.getBooleanExtra("success", false);
        boolean noChange = intent.getBooleanExtra("noChange", false);
        fragment.setProgressbarVisibility(false);
        
        if (noChange) {
            fragment.showEmptyView = true;
            // With no change, the empty view shows only when the fragment holds no conversations.
            if (fragment.conversations.size() == 0) {
                fragment.emptyView.setVisibility(View.VISIBLE);
            }
            else {
                fragment.emptyView.setVisibility(View.GONE);
            }
        }
        else {
            if (success) {
                fragment.showEmptyView = true;
                fragment.loadConversations(false);
            }
            else {
                commonUtil.showToast(R.string.message_loadConversationList_failed);
            }
        }
        
    }
    
}
