/*
 * Reports a tap on a people entry to the adapter's item click listener with that entry's deal and
 * position. It also records the position as the selected one.
 */
package com.dalsario.binge.dealsMenu;

import android.view.View;

import com.dalsario.binge.api_util.RestoContentData;

class HoldViewClickListener implements View.OnClickListener {
    final MenuPeopleAdapter$HoldView holder;

    HoldViewClickListener(MenuPeopleAdapter$HoldView myholder){
        super();
        holder = myholder;
    }

    @Override
    public void onClick(View v) {
        // The position is read at click time rather than captured, so it follows the holder when
        // it is rebound to another entry.
        int position = holder.getPosition();
        if (holder.adapter.itemClickListener != null){
            RestoContentData.roDeal _Resto = (RestoContentData.roDeal) holder.adapter.deals.get(position);
            holder.adapter.itemClickListener.onItemClick( _Resto, position, "");
            // This is only set when a listener exists, and the highlight changes only when
            // onBindViewHolder next runs for the entries.
            holder.adapter.selectedPosition = position;
        }
    }
}
