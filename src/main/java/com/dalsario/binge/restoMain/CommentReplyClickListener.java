/*
 * Decides whom a tapped comment replies to. It reports the result through the adapter's reply
 * listener as a message id plus an optional user name.
 */
package com.dalsario.binge.restoMain;

import android.view.View;

import com.dalsario.binge.api_util.ContentData$comment;

class CommentReplyClickListener implements android.view.View.OnClickListener {
    final CommentViewHolder holder;

    CommentReplyClickListener(CommentViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens when no reply listener is set or the clicked view carries no comment
        // tag.
        if (holder.adapter.replyListener == null || v.getTag() == null)
            return;
        ContentData$comment comment = (ContentData$comment) v.getTag();
        // When isRestoLogin is set and the comment's iIsResto is 1, the listener gets limit if
        // loginId matches replyIdText and offset otherwise, always with no name.
        if (holder.adapter.isRestoLogin && comment.iIsResto == 1) {
            if (holder.adapter.loginId.equalsIgnoreCase(holder.adapter.replyIdText)) {
                holder.adapter.replyListener.replyToMsgId(holder.adapter.limit, null);
                return;
            }
            holder.adapter.replyListener.replyToMsgId(holder.adapter.offset, null);
            return;
        }
        // The uid is compared to loginId as a case-insensitive decimal string. Another sender's
        // comment yields its id and name, or id 0 when iIsResto is 1. The user's own comment falls
        // through to limit with no name.
        if (!new StringBuilder(String.valueOf(comment.iSender.iUid)).toString().equalsIgnoreCase(holder.adapter.loginId)) {
            if (comment.iIsResto == 1) {
                holder.adapter.replyListener.replyToMsgId(0, comment.iSender.iUserName);
                return;
            }
            holder.adapter.replyListener.replyToMsgId(comment.iId, comment.iSender.iUserName);
            return;
        }
        holder.adapter.replyListener.replyToMsgId(holder.adapter.limit, null);
    }
}
