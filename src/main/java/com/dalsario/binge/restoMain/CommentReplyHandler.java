/*
 * Receives reply targets from the comment adapter. It stores the target id in
 * RestoComment.replyPosition, then posts ReplyHintRunnable 5 ms later to open the input and set
 * the hint.
 */
package com.dalsario.binge.restoMain;

import com.dalsario.binge.adapter.CommentAdapter$CommentReplyInterface;

class CommentReplyHandler implements CommentAdapter$CommentReplyInterface {
    final RestoComment comment;

    CommentReplyHandler(RestoComment instance) {
        this.comment = instance;
    }

    @Override
    public void replyToMsgId(int iId, String iUserName) {
        this.comment.replyPosition = iId;
        this.comment.rootView.postDelayed(new ReplyHintRunnable(this, iUserName), 5);
    }
}
