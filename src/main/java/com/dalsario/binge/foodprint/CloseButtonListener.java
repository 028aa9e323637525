/*
 * Click handler that, on any click, calls popContentFragment on the toolbarConfig of the
 * FoodPrinrFragment it was built with.
 */
package com.dalsario.binge.foodprint;

import android.view.View;

class CloseButtonListener implements View.OnClickListener {
    
    final FoodPrinrFragment fragment;
    
    CloseButtonListener(FoodPrinrFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.toolbarConfig.popContentFragment();
    }
}
