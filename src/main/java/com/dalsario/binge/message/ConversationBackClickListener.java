/*
 * Back button for the conversation list: any click pops the current content fragment from the
 * owner's toolbarConfig.
 */
package com.dalsario.binge.message;

import android.view.View;

/**
 * 点击事件
 */
class ConversationBackClickListener implements View.OnClickListener {
    final EPXConversationListFragment owner;

    ConversationBackClickListener(EPXConversationListFragment owner) {
        this.owner = owner;

    }

    @Override
    public void onClick(View view) {
        owner.toolbarConfig.popContentFragment();
    }
}
