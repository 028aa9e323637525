/*
 * After each layout, measures the gap between the window's root view and the fragment's root view
 * to track keyboard height and resize the emoji panel. It relies on the fragment's
 * SOFT_INPUT_ADJUST_RESIZE mode.
 */
package com.dalsario.binge.dealMenuFood;

import android.annotation.SuppressLint;
import android.view.ViewTreeObserver;

class CommentLayoutListener implements
                ViewTreeObserver.OnGlobalLayoutListener {
    final MenuFood_Comment owner;

    CommentLayoutListener(MenuFood_Comment menu_Food_Comment) {
        owner = menu_Food_Comment;
    }

    @SuppressLint("ServiceCast")
    @Override
    public void onGlobalLayout() {
        int screenHeight = owner.rootView.getRootView().getHeight();
        int heightDiff = screenHeight - (owner.rootView.getHeight());

        // A gap above a third of screen_h counts as an open keyboard: with screen_h 1920, a gap of
        // 900 and keyboardHeight 60 give h = 840. A smaller positive gap, such as 60, is stored as
        // keyboardHeight instead.
        if (heightDiff > owner.screen_h / 3) {
            int h = heightDiff - owner.keyboardHeight;
            owner.editFragment.modifyEmojiHeight(h);
        } else {
            if (heightDiff > 0 && owner.keyboardHeight != heightDiff)
                owner.keyboardHeight = heightDiff;
        }
    }
}
