/*
 * Opens the profile of a comment's sender when the comment's avatar is tapped. The comment object
 * must be stored on the view as a tag under the key R.id.iv_comment_avatar. Without that tag the
 * tap does nothing.
 */
package com.dalsario.binge.userProfile;
import com.dalsario.binge.api_util.ContentData$comment;

import android.os.Bundle;
import android.view.View;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.ContentData;

class CommentAvatarClickListener implements View.OnClickListener {

    final ChalkCommentViewHolder holder;

    CommentAvatarClickListener(ChalkCommentViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (v.getTag(R.id.iv_comment_avatar) != null) {
            ContentData$comment comment = (ContentData$comment) v.getTag(R.id.iv_comment_avatar);
            // Comments whose iIsResto equals 1 open nothing. Every other value pushes the
            // "userprofile" page with the sender's uid as a string.
            if (comment.iIsResto != 1) {
                Bundle bundle = new Bundle();
                bundle.putString("uid", comment.iSender.iUid + "");
                BellaTixApplication.getInstance().getRootActivity().pushToRightNewFragmentByName("userprofile", bundle);
            }
        }
    }
}
