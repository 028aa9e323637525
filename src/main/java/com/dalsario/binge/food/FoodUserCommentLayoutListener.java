/*
 * Global layout listener that tracks the soft keyboard from the gap between the window's root
 * height and the comment view's height, and resizes the emoji panel to fit.
 */
package com.dalsario.binge.food;

import android.annotation.SuppressLint;
import android.view.ViewTreeObserver;

class FoodUserCommentLayoutListener implements android.view.ViewTreeObserver.OnGlobalLayoutListener {
    final Food_user_comment userComment;

    FoodUserCommentLayoutListener(Food_user_comment food_user_comment) {
        userComment = food_user_comment;
    }

    @Override
    @SuppressLint("ServiceCast")
    public void onGlobalLayout() {
        // A height difference above a third of the screen means the soft keyboard is shown
        int i = userComment.rootView.getRootView().getHeight() - userComment.rootView.getHeight();
        if (i > userComment.screen_h / 3) {
            // page holds the last small non-zero gap, and subtracting it gives the keyboard
            // height: a gap of 900 minus a page of 100 passes 800.
            i -= userComment.page;
            userComment.editFragment.modifyEmojiHeight(i);
        } else if (i > 0 && userComment.page != i)
            userComment.page = i;
    }
}
