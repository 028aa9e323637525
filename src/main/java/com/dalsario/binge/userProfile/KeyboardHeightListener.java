/*
 * Measures the on-screen keyboard on each layout pass and resizes the comment input's emoji panel
 * to match.
 */
package com.dalsario.binge.userProfile;

import android.annotation.SuppressLint;
import android.view.ViewTreeObserver;

class KeyboardHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final EPXUserProfileFragment fragment;

    KeyboardHeightListener(EPXUserProfileFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressLint("ServiceCast")
    @Override
    public void onGlobalLayout() {
        // Nothing is measured while no comment input fragment is attached.
        if (fragment.commentInputFragment != null) {
            // The difference is how much shorter the fragment's root view is than the window root.
            final int heightDiff = fragment.rootView.getRootView().getHeight() - fragment.rootView.getHeight();

            // A difference over a third of the screen height is treated as an open keyboard. The
            // remembered base offset is subtracted: with screen_h 1920, a base of 120 and a diff
            // of 920, the emoji height becomes 800.
            if (heightDiff > fragment.screen_h / 3) {  //键盘打开时
                fragment.commentInputFragment.modifyEmojiHeight(heightDiff - fragment.pendingCount);
            } else if (heightDiff > 0) {
                if (fragment.pendingCount != heightDiff) {
                    fragment.pendingCount = heightDiff;
                }
            }
        }
    }
}
