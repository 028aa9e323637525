/*
 * Runs after a pull-to-refresh to fetch earlier history. It logs an analytics event, replaces
 * owner.messageList with the adapter's data, and calls getOlderMessagesWithUser with the other
 * user and an id taken from that list.
 */
package com.dalsario.binge.message;
import com.dalsario.binge.api_util.ContentData$epxmessage;

import com.dalsario.binge.api_util.ContentData;
import com.dalsario.binge.api_util.commonUtil;

import java.util.ArrayList;

/**
 * 加载更早的消息
 */
class OlderMessagesLoadTask implements Runnable {
    final PullRefreshListener iMessageRefreshListener;
    OlderMessagesLoadTask(PullRefreshListener iMessageRefreshListener) {
        this.iMessageRefreshListener=iMessageRefreshListener;
    }

    public void run() {
        commonUtil.MobclickAgentSend("mymessagespage_chattingpage_getoldermessage", null);
        // owner.messageList is replaced by the adapter's current list. The cast requires that list to
        // be an ArrayList.
        iMessageRefreshListener.owner.messageList = (ArrayList<ContentData$epxmessage>) iMessageRefreshListener.owner.chatAdapter.getAdapteData();
        // -1 is sent when the list is null or empty; otherwise the id at index 0 is sent, so a
        // list whose first message has iId 512 sends 512.
        int olderMessageId = -1;
        if (iMessageRefreshListener.owner.messageList == null || iMessageRefreshListener.owner.messageList.size() == 0) {
        } else {
            olderMessageId = ((ContentData$epxmessage) iMessageRefreshListener.owner.messageList.get(0)).iId;

        }

        iMessageRefreshListener.owner.messagingDatabase.getOlderMessagesWithUser(iMessageRefreshListener.owner.otherUserId, olderMessageId);

    }
}
