/*
 * When a comment's reply action fires, stores the target id in the owner's replyIndex. After a 5
 * ms delay it opens the input and shows a reply hint with the commenter's name.
 */
package com.dalsario.binge.cheese;
import com.dalsario.binge.adapter.CommentAdapter$CommentReplyInterface;

import com.dalsario.binge.adapter.CommentAdapter;

class CommentReplyListener implements
        CommentAdapter$CommentReplyInterface {
    final Saycheese_detail_comlike owner;

    CommentReplyListener(Saycheese_detail_comlike aSaycheese_detail_comlike) {
        this.owner = aSaycheese_detail_comlike;
    }

    @Override
    public void replyToMsgId(int aReplyIndex, String aName) {
        this.owner.replyIndex = aReplyIndex;
        this.owner.rootView.postDelayed(new ReplyHintRunnable(this, aName), 5);
    }

}
