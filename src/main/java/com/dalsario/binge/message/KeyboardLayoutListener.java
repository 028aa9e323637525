/*
 * Sizes the emoji panel from the gap between the window's height and rootView's height on each
 * layout pass.
 */
package com.dalsario.binge.message;

import android.view.ViewTreeObserver;

class KeyboardLayoutListener implements
        ViewTreeObserver.OnGlobalLayoutListener {
    final EPXMessageListFragment owner;

    KeyboardLayoutListener(EPXMessageListFragment epxMessageListFragment) {
        this.owner = epxMessageListFragment;
    }

    @Override
    public void onGlobalLayout() {
        int heightDiff = owner.rootView.getRootView().getHeight() - owner.rootView.getHeight();

        // A gap above screen_h/3 has the stored scrollOffset subtracted before use: screen_h 1920,
        // gap 900 and offset 60 give 840. A smaller positive gap only becomes the new
        // scrollOffset.
        if (heightDiff > owner.screen_h / 3) {

            heightDiff = heightDiff - owner.scrollOffset;

            owner.inputFragment.modifyEmojiHeight(heightDiff);
        } else if (heightDiff > 0) {

            if (owner.scrollOffset != heightDiff) {
                owner.scrollOffset = heightDiff;
            }
        }
    }

}
