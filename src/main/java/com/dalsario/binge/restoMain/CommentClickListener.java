/*
 * Decides what a tap on a comment's text does: it either shows a toast or asks the adapter's
 * replyListener to start a reply. The comment is read from the tapped view's tag. Nothing happens
 * when there is no tag or no listener.
 */
package com.dalsario.binge.restoMain;
import com.dalsario.binge.R;

import android.view.View;

import com.dalsario.binge.api_util.ContentData$comment;
import com.dalsario.binge.api_util.commonUtil;

class CommentClickListener implements View.OnClickListener {
    final RestoCommentViewHolder holder;

    CommentClickListener(RestoCommentViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (this.holder.adapter.replyListener != null && v.getTag() != null) {
            ContentData$comment iComment = (ContentData$comment) v.getTag();
            // In a restaurant session, restaurant comments cannot be replied to. The toast chosen
            // depends on whether loginUid equals restoIdText, ignoring case.
            if (this.holder.adapter.useRestoSession && iComment.iIsResto == 1) {
                if (this.holder.adapter.loginUid.equalsIgnoreCase(this.holder.adapter.restoIdText)) {
                    commonUtil.showToast(this.holder.adapter.fragment.getString(R.string.string_comment_click_listener_11f));
                } else {
                    commonUtil.showToast(this.holder.adapter.fragment.getString(R.string.string_comment_click_listener_2ee));
                }
            } else if ((iComment.iSender.iUid + "").equalsIgnoreCase(this.holder.adapter.loginUid)) {
                commonUtil.showToast(this.holder.adapter.fragment.getString(R.string.string_comment_click_listener_11f));
            } else if (iComment.iIsResto == 1) {
                // Outside a restaurant session, a restaurant comment clears the reply target to 0
                // with no name. Any other comment targets its own iId and sender name.
                this.holder.adapter.replyListener.replyToMsgId(0, null);
            } else {
                this.holder.adapter.replyListener.replyToMsgId(iComment.iId, iComment.iSender.iUserName);
            }
        }
    }
}
