/*
 * Shared click handler for the four food slots in a food list row. Tapping a slot opens the
 * "food_main" fragment for the ContentData$Food stored as that slot's tag.
 */
package com.dalsario.binge.restoMain;

import android.os.Bundle;
import android.view.View;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.ContentData$Food;

class FoodItemClickListener implements View.OnClickListener {
    final RestoFoodListAdapter adapter;

    FoodItemClickListener(RestoFoodListAdapter restoFoodListAdapter) {
        this.adapter = restoFoodListAdapter;
    }

    @Override
    public void onClick(View view) {
        // Only the four reso_item ids react. Taps on any other view, or on a slot whose tag is
        // null, are ignored.
        switch (view.getId()) {
            case R.id.reso_item1:
            case R.id.reso_item2:
            case R.id.reso_item3:
            case R.id.reso_item4:
                if (view.getTag() != null) {
                    ContentData$Food iFood = (ContentData$Food) view.getTag();
                    Bundle bundle = new Bundle();
                    bundle.putInt("fid", iFood.iId);
                    // count is sent as the fixed value 3 for every slot.
                    bundle.putInt("count", 3);
                    BellaTixApplication.getInstance().getRootActivity().pushToRightNewFragmentByName("food_main", bundle);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
