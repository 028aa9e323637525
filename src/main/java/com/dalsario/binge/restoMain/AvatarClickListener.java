/*
 * Opens a user profile when a comment avatar is tapped. The comment object comes from the avatar's
 * view tag under R.id.comment_head_icon, and its sender uid goes to the "userprofile" fragment. A
 * tap on an avatar without that tag, or on a comment whose iIsResto is 1, does nothing.
 */
package com.dalsario.binge.restoMain;

import android.os.Bundle;
import android.view.View;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.ContentData$comment;

class AvatarClickListener implements View.OnClickListener {
    final RestoCommentViewHolder holder;

    AvatarClickListener(RestoCommentViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (v.getTag(R.id.comment_head_icon) != null) {
            ContentData$comment iComment = (ContentData$comment) v.getTag(R.id.comment_head_icon);
            if (iComment.iIsResto != 1) {
                Bundle bundle = new Bundle();
                // The uid is sent as a string, so iUid 42 arrives as "42".
                bundle.putString("uid", iComment.iSender.iUid + "");
                BellaTixApplication.getInstance().getRootActivity().pushToRightNewFragmentByName("userprofile", bundle);
            }
        }
    }
}
