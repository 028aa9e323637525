/*
 * Back button for a chat message list: any click pops the current content fragment from the
 * owner's toolbarConfig.
 */
package com.dalsario.binge.message;

import android.view.View;

class MessageListBackClickListener implements View.OnClickListener {
    final EPXMessageListFragment owner;
    MessageListBackClickListener(EPXMessageListFragment epxMessageListFragment) {
        this.owner=epxMessageListFragment;
    }

    @Override
    public void onClick(View view) {
        owner.toolbarConfig.popContentFragment();
    }
}
