/*
 * Shows or hides a row's left and right scroll arrows as its horizontal strip scrolls, and saves
 * the first and last fully visible positions once scrolling stops. The RecyclerView's tag holds
 * the row's ContentData$restoEaten, and with no tag nothing happens. Its isFoodShow and
 * isLikeUserShow flags choose which list length bounds the arrow checks.
 */
package com.dalsario.binge.foodprint;
import com.dalsario.binge.api_util.ContentData$restoEaten;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalsario.binge.api_util.ContentData;

class FoodprintScrollListener extends RecyclerView.OnScrollListener {

    final FoodprintViewHolder holder;

    FoodprintScrollListener(FoodprintViewHolder holder) {
        super();
        this.holder = holder;
    }
    
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (recyclerView.getTag() != null) {
            ContentData$restoEaten Data = (ContentData$restoEaten)recyclerView
                    .getTag();
            // The layout manager is read from the holder's recyclerView, not from the callback
            // argument. It is cast to LinearLayoutManager, which FoodprintViewHolder installs.
            LinearLayoutManager layoutLinearManager = (LinearLayoutManager) holder.recyclerView
                    .getLayoutManager();

            // Only fully visible positions count, so a partly shown edge item is treated as
            // off-screen. Both values are -1 when no item is fully visible.
            int firstposition = layoutLinearManager
                    .findFirstCompletelyVisibleItemPosition();
            int lastposition = layoutLinearManager
                    .findLastCompletelyVisibleItemPosition();

            if (Data.isFoodShow) {
                // Arrows change only for lists longer than five items; shorter lists keep their
                // current arrow visibility. Example: with 8 items, first 2 and last 7, the left
                // arrow shows and the right hides, because 7 equals size minus one.
                if (Data.foodeatenhere.size() > 5) {
                    if (firstposition > 0) {
                        holder.left_arrow.setVisibility(View.VISIBLE);
                        if (lastposition < Data.foodeatenhere
                                .size() - 1)
                            holder.right_arrow
                                    .setVisibility(View.VISIBLE);
                        else
                            holder.right_arrow
                                    .setVisibility(View.INVISIBLE);
                    } else {
                        // At the start (first position 0 or -1) the left arrow hides and the right
                        // one shows, without checking the last position.
                        holder.left_arrow.setVisibility(View.INVISIBLE);
                        holder.right_arrow.setVisibility(View.VISIBLE);
                    }
                    // State 0 is RecyclerView.SCROLL_STATE_IDLE, so positions are saved only once
                    // scrolling settles.
                    if (newState == 0) {
                        Data.firstPosition = firstposition;
                        Data.lastPosition = lastposition;
                    }
                }
            } else {
                if (Data.isLikeUserShow) {
                    if (Data.favouriteCount > 5) {
                        if (firstposition > 0) {
                            holder.left_arrow.setVisibility(View.VISIBLE);
                            // The like list is bounded by favouriteCount rather than by the size
                            // of iFavouriteList.
                            if (lastposition < Data.favouriteCount - 1)
                                holder.right_arrow
                                        .setVisibility(View.VISIBLE);
                            else
                                holder.right_arrow
                                        .setVisibility(View.INVISIBLE);
                        } else {
                            holder.left_arrow.setVisibility(View.INVISIBLE);
                            holder.right_arrow.setVisibility(View.VISIBLE);
                        }
                        if (newState == 0) {
                            Data.firstPosition = firstposition;
                            Data.lastPosition = lastposition;
                        }
                    }
                }
            }
        }
    }
}
