/*
 * Handles a click on a city list row by passing the view's String tag to the adapter's
 * selCityCallback; nothing happens if the tag or the callback is null.
 */
package com.dalsario.binge.post.city;

import android.view.View;

class CityExpandClickListener implements View.OnClickListener {

    final CityExpandItemHolder holder;

    CityExpandClickListener(CityExpandItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() != null && holder.adapter.selCityCallback != null) {
            String region = (String) v.getTag();
            holder.adapter.selCityCallback.selRegionAddr(region);
        }
    }
}
