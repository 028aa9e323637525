/*
 * Timer job that asks the messaging database, each time it runs, to refresh messages with the
 * owner's other user.
 */
package com.dalsario.binge.message;

import java.util.TimerTask;

/**
 * 刷新数据
 */
class MessageRefreshTask extends TimerTask {
    final EPXMessageListFragment owner;

    MessageRefreshTask(EPXMessageListFragment epxMessageListFragment) {
        this.owner=epxMessageListFragment;
    }

    public void run() {

        owner.messagingDatabase.refreshMsgTargetUser(owner.otherUserId);
    }
}
