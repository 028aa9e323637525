/*
 * Handles the buttons of a confirmation dialog for deleting the conversation at conversationIndex;
 * the negative button only dismisses the dialog.
 */
package com.dalsario.binge.message;
import com.dalsario.binge.api_util.ContentData$conversation;

import android.content.DialogInterface;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.ContentData;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.util.MyDialogInterface;

class DeleteConversationDialogListener implements MyDialogInterface {
    final EPXConversationListFragment owner;
    /**
     * An index into owner.conversations, fixed when the dialog is created; it must still point at
     * the same entry when the user confirms.
     */
    private final int conversationIndex;

    DeleteConversationDialogListener(EPXConversationListFragment epxConversationListFragment, int conversationIndex) {
        this.owner=epxConversationListFragment;
        this.conversationIndex=conversationIndex;

    }

    @Override
    public void negativeIntent(DialogInterface dialog) {
        dialog.dismiss();
    }

    @Override
    public void positiveIntent(DialogInterface dialog) {
        // With no network, only a toast is shown and nothing is deleted. Otherwise the entry's
        // iFUid goes to deleteConversation and the list is reloaded with true.
        boolean isFailedNetError = !commonUtil.isNetworkAvailable(BellaTixApplication.getInstance().getContext());
        if (isFailedNetError) {
            commonUtil.showToast(R.string.failed_network);
        } else {
            commonUtil.MobclickAgentSend("mymessagespage_deleteconversation", null);
            ContentData$conversation c = (ContentData$conversation) owner.conversations.get(conversationIndex);
            owner.messagingDatabase.deleteConversation(c.iFUid);
            owner.loadConversations(true);
        }
    }
}
