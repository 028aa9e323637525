/*
 * Click handler that, on any click, calls popContentFragment on the toolbarConfig of the
 * FoodPrint_detail it holds.
 */
package com.dalsario.binge.foodprint;

import android.view.View;

class DetailBackListener implements View.OnClickListener {
    
    final FoodPrint_detail detail;
    
    DetailBackListener(FoodPrint_detail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        detail.toolbarConfig.popContentFragment();
    }
}
