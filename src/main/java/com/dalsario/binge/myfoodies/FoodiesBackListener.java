/*
 * Back button of the foodies page: each click pops the current content fragment through
 * page.toolbarConfig.
 */
package com.dalsario.binge.myfoodies;

import android.view.View;

class FoodiesBackListener implements View.OnClickListener {
    final Myfoodies_main page;

    FoodiesBackListener(Myfoodies_main page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        page.toolbarConfig.popContentFragment();
    }
}
