/*
 * Forwards clicks on a comment row to the content text view, so row taps and text taps share one
 * reply handler.
 */
package com.dalsario.binge.restoMain;

import android.view.View;

class CommentContentClickListener implements android.view.View.OnClickListener {
    final CommentViewHolder holder;

    CommentContentClickListener(CommentViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.contentView.performClick();
    }
}
