/*
 * Handles a reply tap on a chalk comment. Outside full mode, the tap only toggles the chalk panel.
 * In full mode, the ids held in chalkPosition and chalkPosAnchor are refused with a toast. Any
 * other id is stored as replyIndex, and RestoReplyRunnable runs 5 ms later.
 */
package com.dalsario.binge.restoMain;
import com.dalsario.binge.R;
import com.dalsario.binge.adapter.CommentAdapter$CommentReplyInterface;

import com.dalsario.binge.adapter.CommentAdapter;
import com.dalsario.binge.api_util.commonUtil;

class RestoCommentReplyListener implements CommentAdapter$CommentReplyInterface
{
    final RestoFragment fragment;

    RestoCommentReplyListener(RestoFragment paramRestoFragment)
    {
        this.fragment = paramRestoFragment;
    }

    public void replyToMsgId(int paramInt, String paramString)
    {
        if (!this.fragment.isOwner)
        {
            this.fragment.toggleChalkPanel();
            return;
        }
        if (paramInt == this.fragment.chalkPosition)
        {
            commonUtil.showToast(this.fragment.getString(R.string.string_comment_click_listener_11f));
            return;
        }
        if (paramInt == this.fragment.chalkPosAnchor)
        {
            commonUtil.showToast(this.fragment.getString(R.string.string_comment_click_listener_2ee));
            return;
        }
        // RestoCommentInputListener sends this value as replyId.
        this.fragment.replyIndex = paramInt;
        this.fragment.rootView.postDelayed(new RestoReplyRunnable(this, paramString), 5L);
    }
}
