/*
 * Opens resto_main for a list row's restaurant, passing the Integer stored in the clicked view's
 * tag as rid.
 */
package com.dalsario.binge.foodprint;

import android.os.Bundle;
import android.view.View;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.util.DealUtils;

class RestoOpenListener implements View.OnClickListener {
    
    final FoodprintViewHolder holder;
    
    RestoOpenListener(FoodprintViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() != null) {
            // Clicks on views with no tag, or clicks that DealUtils reports as a fast double
            // click, are ignored, so rapid taps do not push the page twice.
            if (!DealUtils.getInstance().isFastDoubleClick()) {
                Bundle data = new Bundle();
                int rid = (Integer) v.getTag();
                data.putInt("rid", rid);
                BellaTixApplication.getInstance().getRootActivity()
                        .pushToRightNewFragmentByName("resto_main", data);
            }
        }
    }
}
