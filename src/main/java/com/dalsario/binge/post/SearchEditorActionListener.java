package com.dalsario.binge.post;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    private final post_food_main activity;

    SearchEditorActionListener(post_food_main activity) {
        this.activity = activity;
    }

    /**
     * Only the search action is consumed. It hides the keyboard, clears isNewSearch and calls
     * searchResto(false). Every other action returns false so its default handling still runs.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean result = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            activity.inputMethodManager.hideSoftInputFromWindow(activity.searchEdit.getWindowToken(), 0);
            activity.isNewSearch = false;
            activity.searchResto(false);
            result = true;
        }
        return result;
    }
}
