/*
 * Forwards taps on the surrounding layout to the comment text view, so both run the same
 * CommentClickListener.
 */
package com.dalsario.binge.restoMain;

import android.view.View;

class ContentForwardClickListener implements View.OnClickListener {
    final RestoCommentViewHolder holder;

    ContentForwardClickListener(RestoCommentViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        this.holder.contentView.performClick();
    }
}
