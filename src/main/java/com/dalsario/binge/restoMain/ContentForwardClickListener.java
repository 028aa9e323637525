package com.dalsario.binge.restoMain;

import android.view.View;

class ContentForwardClickListener implements View.OnClickListener {
    final CommentViewHolder2 holder;

    ContentForwardClickListener(CommentViewHolder2 commentViewHolder2) {
        this.holder = commentViewHolder2;
    }

    @Override
    public void onClick(View v) {
        // Forwards the tap so CommentClickListener handles it with the content view's tag.
        this.holder.contentView.performClick();
    }
}
