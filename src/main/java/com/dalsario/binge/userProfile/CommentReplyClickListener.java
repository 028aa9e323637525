/*
 * Sends a tap on a comment's text to the adapter's reply listener. The comment must be set as the
 * view's plain tag.
 */
package com.dalsario.binge.userProfile;
import com.dalsario.binge.api_util.ContentData$comment;

import android.view.View;

import com.dalsario.binge.api_util.ContentData;

class CommentReplyClickListener implements View.OnClickListener {

    final ChalkCommentViewHolder holder;

    CommentReplyClickListener(ChalkCommentViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (holder.adapter.replyListener != null && v.getTag() != null) {
            ContentData$comment comment = (ContentData$comment) v.getTag();

            // When the sender's uid, as text, matches sourceKey (ignoring case), the reply goes to
            // itemLimit with no name. Otherwise it goes to the comment's id and sender name.
            if ((comment.iSender.iUid + "").equalsIgnoreCase(holder.adapter.sourceKey)) {
                holder.adapter.replyListener.replyToMsgId(holder.adapter.itemLimit, null);
            } else {
                holder.adapter.replyListener.replyToMsgId(comment.iId, comment.iSender.iUserName);
            }
        }
    }
}
