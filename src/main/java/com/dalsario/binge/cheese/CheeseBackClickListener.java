/*
 * Handles the back tap on the cheese detail screen by asking its toolbar configuration to pop the
 * current content fragment.
 */
package com.dalsario.binge.cheese;

import android.view.View;

class CheeseBackClickListener implements View.OnClickListener {
    final Saycheese_detail_main activity;

    CheeseBackClickListener(Saycheese_detail_main saycheese_detail_main) {
        this.activity = saycheese_detail_main;
    }

    @Override
    public void onClick(View v) {
        activity.toolbarConfig.popContentFragment();
    }
}
