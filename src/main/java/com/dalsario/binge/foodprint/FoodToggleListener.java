/*
 * Toggles a row's food strip. The clicked view's tag must be the row's ContentData$restoEaten, and
 * a click on a view with no tag does nothing. The isFoodShow flag decides whether the strip is
 * hidden or filled with the foodeatenhere list.
 */
package com.dalsario.binge.foodprint;
import com.dalsario.binge.api_util.ContentData$restoEaten;

import android.view.View;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.ContentData;
import com.dalsario.binge.api_util.commonUtil;

class FoodToggleListener implements View.OnClickListener {
    
    final FoodprintViewHolder holder;
    
    FoodToggleListener(FoodprintViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() != null) {
            ContentData$restoEaten Data = (ContentData$restoEaten) v.getTag();

            if (Data.isFoodShow) {
                Data.isFoodShow = false;
                // Both branches reset the saved scroll positions, so FoodprintScrollListener
                // records afresh for whichever list shows next.
                Data.firstPosition = 0;
                Data.lastPosition = 0;
                holder.BomLine.setVisibility(View.GONE);
                commonUtil.setBackgroundBitmap(holder.foodButton, R.drawable.foodprint_food_icon);
            } else {
                Data.isFoodShow = true;
                // The food and like strips share one recyclerView, so showing food turns the like
                // flag off and restores the plain like icon.
                Data.isLikeUserShow = false;
                Data.firstPosition = 0;
                Data.lastPosition = 0;
                holder.BomLine.setVisibility(View.VISIBLE);
                commonUtil.setBackgroundBitmap(holder.likeButton, R.drawable.foodprint_like_icon);
                commonUtil.setBackgroundBitmap(holder.foodButton, R.drawable.foodprint_food_icon_blue);
                // Type 1 makes avatar taps open food_main by fid (see ItemClickListener). The
                // outer adapter is then told its data changed so the rows redraw from the updated
                // flags.
                ListBomAdapter adapter = new ListBomAdapter<>(holder.adapter.fragment, Data.foodeatenhere, 1);
                holder.recyclerView.setAdapter(adapter);
                holder.adapter.notifyDataSetChanged();
            }
        }
    }
}
