/*
 * Runs the page search when the keyboard's search action is pressed, with the same two steps as
 * the search button in FoodiesClickListener.
 */
package com.dalsario.binge.myfoodies;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class FoodiesSearchEditorListener implements TextView.OnEditorActionListener {
    final Myfoodies_main page;

    FoodiesSearchEditorListener(Myfoodies_main page) {
        this.page = page;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean isConsumed = false;
        // Other editor actions return false, so the TextView handles them itself.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            page.searchText = page.searchEdit.getText().toString();
            page.serchEditStr();
            isConsumed = true;
        }
        return isConsumed;
    }
}
