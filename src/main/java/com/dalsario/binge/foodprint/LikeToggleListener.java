/*
 * Toggles a row's like strip, mirroring FoodToggleListener. The clicked view's tag carries the
 * row's ContentData$restoEaten, and isLikeUserShow decides whether to hide the strip or fill it
 * with iFavouriteList.
 */
package com.dalsario.binge.foodprint;
import com.dalsario.binge.api_util.ContentData$restoEaten;

import android.view.View;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.ContentData;
import com.dalsario.binge.api_util.commonUtil;

class LikeToggleListener implements View.OnClickListener {
    
    final FoodprintViewHolder holder;
    
    LikeToggleListener(FoodprintViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() != null) {
            ContentData$restoEaten Data = (ContentData$restoEaten) v.getTag();
            // A null or empty favourite list makes the button inert in both directions, so the
            // strip is never opened empty and this check also skips closing.
            if (Data.iFavouriteList == null || Data.iFavouriteList.size() == 0)
                return;

            if (Data.isLikeUserShow) {
                Data.isLikeUserShow = false;
                Data.firstPosition = 0;
                Data.lastPosition = 0;
                holder.BomLine.setVisibility(View.GONE);
                commonUtil.setBackgroundBitmap(holder.likeButton, R.drawable.foodprint_like_icon);
            } else {
                Data.isLikeUserShow = true;
                // Turning likes on turns food off and restores the plain food icon, since both
                // lists share the holder's one recyclerView.
                Data.isFoodShow = false;
                Data.firstPosition = 0;
                Data.lastPosition = 0;
                holder.BomLine.setVisibility(View.VISIBLE);
                commonUtil.setBackgroundBitmap(holder.foodButton, R.drawable.foodprint_food_icon);
                commonUtil.setBackgroundBitmap(holder.likeButton, R.drawable.foodprint_like_icon_blue);
                // Type 2 makes avatar taps open userprofile with the tapped entry's id. The outer
                // adapter is then told to redraw from the changed flags.
                ListBomAdapter adapter = new ListBomAdapter<>(holder.adapter.fragment, Data.iFavouriteList, 2);
                holder.recyclerView.setAdapter(adapter);
                holder.adapter.notifyDataSetChanged();
            }
        }
    }
}
