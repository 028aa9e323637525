/*
 * Broadcast receiver that applies a city picked on another screen, carried in the "sel_city"
 * extra, to post_food_main. restoType picks the target: 1 updates the write city and region, their
 * spinner and the city label, and 0 updates the main city, persists it, restarts the main spinner
 * and reruns the search. Intents without the extra and any other restoType are ignored.
 */
package com.dalsario.binge.post;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dalsario.binge.sharetoken.StoreSharedPreferUtil;

class CitySelectReceiver extends BroadcastReceiver {
    final post_food_main fragment;

    CitySelectReceiver(post_food_main fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        String selectedCity = intent.getStringExtra("sel_city");
        if(selectedCity != null)
        {
            if(fragment.restoType == 1)
            {
                // The first region the parser lists for the city becomes its default, and get(0)
                // throws if that list is empty.
                fragment.writeRegion = fragment.cityParser.getRegionForCity(selectedCity).get(0);
                fragment.writeCity = selectedCity;
                fragment.secondCitySpinner.setSelItemCityAndRegion(fragment.writeCity, fragment.writeRegion.x);
                fragment.cityNameView.setText(fragment.writeCity);
                fragment.secondCitySpinner.newCityRestart();
            }
            else if(fragment.restoType == 0)
            {
                fragment.mainRegion = fragment.cityParser.getRegionForCity(selectedCity).get(0);
                fragment.mainCity = selectedCity;
                StoreSharedPreferUtil.storeCityPosition(fragment.mainRegion, fragment.mainCity, false);
                fragment.mainCitySpinner.setSelItemCityAndRegion(fragment.mainCity, fragment.mainRegion.x);
                fragment.mainCitySpinner.newCityRestart();
                fragment.isNewSearch = false;
                fragment.searchResto(false);
            }
        }
    }
}
