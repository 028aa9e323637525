/*
 * On click, hides the fragment's hint image and marks it shown. A progress bar is added to
 * rootView only if loadFinished is still false.
 */
package com.dalsario.binge.foodprint;
import com.dalsario.binge.R;

import android.view.View;

class ProgressClickListener implements View.OnClickListener {
    
    final FoodPrinrFragment fragment;
    
    ProgressClickListener(FoodPrinrFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.hintShown = true;
        fragment.hintImage.setVisibility(View.GONE);
        if (!fragment.loadFinished)
            fragment.addprogressbar(fragment.rootView, R.id.id_food_prinr_fragment_3dc);
    }
}
