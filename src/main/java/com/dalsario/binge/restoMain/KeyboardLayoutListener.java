package com.dalsario.binge.restoMain;

import android.annotation.SuppressLint;
import android.view.ViewTreeObserver;

class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final RestoComment comment;

    KeyboardLayoutListener(RestoComment instance) {
        this.comment = instance;
    }

    @Override
    @SuppressLint({"ServiceCast"})
    public void onGlobalLayout() {
        int heightDiffTem = this.comment.rootView.getRootView().getHeight() - this.comment.rootView.getHeight();
        // A shrink of more than a third of the screen is taken as the soft keyboard being shown
        if (heightDiffTem > this.comment.screen_h / 3) {
            // Subtracting the remembered baseline leaves the keyboard height, e.g. 1000 - 60 =
            // 940.
            heightDiffTem -= this.comment.offset;
            this.comment.inputFragment.modifyEmojiHeight(heightDiffTem);
        } else if (heightDiffTem > 0 && this.comment.offset != heightDiffTem) {
            this.comment.offset = heightDiffTem;
        }
    }
}
