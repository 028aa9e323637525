/*
 * Detects the soft keyboard from global layout changes and resizes the emoji panel to match the
 * keyboard's height.
 */
package com.dalsario.binge.cheese;

import android.annotation.SuppressLint;
import android.view.ViewTreeObserver;

class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{
    final Saycheese_detail_comlike owner;

    KeyboardLayoutListener(Saycheese_detail_comlike aSaycheese_detail_comlike) {
        this.owner = aSaycheese_detail_comlike;
    }

    @Override
    @SuppressLint("ServiceCast")
    public void onGlobalLayout() {

        // A height difference above a third of the screen means the soft keyboard is shown
        int heightDiff = this.owner.rootView.getRootView().getHeight()
                - this.owner.rootView.getHeight();
        if (heightDiff > this.owner.screen_h / 3) {
            // pageIndex holds the last small height gap seen, and it is subtracted from the
            // keyboard gap. For example, a gap of 900 with pageIndex 80 gives an emoji height of
            // 820.
            int keyboardHeight = heightDiff - this.owner.pageIndex;
            this.owner.editFragment.modifyEmojiHeight(keyboardHeight);
        } else if (heightDiff > 0) {
            if (this.owner.pageIndex != heightDiff) {
                this.owner.pageIndex = heightDiff;
            }
        }
    }

}
