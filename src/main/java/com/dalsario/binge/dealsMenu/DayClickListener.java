/*
 * Click listener for a day view in a deal row; it forwards the click to the row holder's
 * onDayClicked.
 */
package com.dalsario.binge.dealsMenu;

import android.view.View;

import com.dalsario.binge.dealsMenu.MenuDealsAdapter$HoldView;

class DayClickListener implements View.OnClickListener {
    final MenuDealsAdapter$HoldView holder;

    DayClickListener(MenuDealsAdapter$HoldView holdView) {
        this.holder = holdView;
    }

    @Override
    public void onClick(View v) {
        // The click is forwarded only while the adapter has a clickListener set; otherwise it is
        // dropped.
        if (holder.adapter.clickListener != null) {
            holder.onDayClicked(v);
        }
    }
}
