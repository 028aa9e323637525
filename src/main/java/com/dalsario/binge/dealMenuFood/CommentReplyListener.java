/*
 * Starts a reply when a comment's reply action fires. The target id goes into replyToId, which
 * CommentEditorCallback later sends as replyId.
 */
package com.dalsario.binge.dealMenuFood;
import com.dalsario.binge.adapter.CommentAdapter$CommentReplyInterface;

import com.dalsario.binge.adapter.CommentAdapter;

class CommentReplyListener implements
        CommentAdapter$CommentReplyInterface {
    final MenuFood_Comment owner;

    CommentReplyListener(MenuFood_Comment menu_Food_Comment) {
        owner = menu_Food_Comment;
    }

    @Override
    public void replyToMsgId(int aMsgId, String aNickName) {
        owner.replyToId = aMsgId;
        // The 5 ms post lets ReplyTextRunnable open the editor and set its hint after the current
        // event has finished.
        owner.rootView.postDelayed(new ReplyTextRunnable(this, aNickName), 5);
    }
}
