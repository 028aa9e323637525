package com.dalsario.binge.myfoodies;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchFriendEditorListener implements TextView.OnEditorActionListener {
    final SearFriendFragment fragment;

    SearchFriendEditorListener(SearFriendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean isConsumed = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // The search key reuses the clearBtnLayout click, so typed input goes through the same
            // length check and request.
            fragment.clearView.performClick();
            isConsumed = true;
        }
        return isConsumed;
    }
}
