/*
 * Handles a reply tap from the comment adapter. In detail mode it stores the tapped position as
 * the reply target and posts a ReplyHintRunnable that clicks the chalk pen and sets the reply
 * hint. A position equal to pendingReplyIndex only shows the standby toast. Outside detail mode it
 * calls configureDisplayByPageType instead.
 */
package com.dalsario.binge.userProfile;
import com.dalsario.binge.adapter.CommentAdapter$CommentReplyInterface;

import com.dalsario.binge.R;
import com.dalsario.binge.adapter.CommentAdapter;
import com.dalsario.binge.api_util.commonUtil;

class CommentReplyListener implements CommentAdapter$CommentReplyInterface {
    final EPXUserProfileFragment fragment;

    CommentReplyListener(EPXUserProfileFragment fragment) {
        this.fragment = fragment;
    }

    public void replyToMsgId(final int position, final String userName) {
        if (fragment.isDetailMode) {
            if (position != fragment.pendingReplyIndex) {
                fragment.chalkReplyIndex = position;
                // The 5 ms postDelayed puts the runnable on the root view's queue, so it runs
                // after the current tap handling has returned.
                fragment.rootView.postDelayed(new ReplyHintRunnable(this, userName), 5L);
                return;
            }
            commonUtil.showToast(fragment.getString(R.string.profile_reply_standby));
            return;
        }
        fragment.configureDisplayByPageType();
    }
}
