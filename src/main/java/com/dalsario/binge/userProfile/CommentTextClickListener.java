/*
 * Forwards a click on the comment text container to contentText, so both areas trigger the same
 * reply handling.
 */
package com.dalsario.binge.userProfile;

import android.view.View;

class CommentTextClickListener implements View.OnClickListener {
    final ChalkCommentViewHolder holder;

    CommentTextClickListener(ChalkCommentViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.contentText.performClick();
    }
}
