/*
 * Opens the fragment's food-print view when the user taps anywhere on the profile's map.
 */
package com.dalsario.binge.userProfile;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.LatLng;

class MapClickListener implements AMap.OnMapClickListener {
    final EPXUserProfileFragment fragment;

    MapClickListener(EPXUserProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        fragment.openFoodPrint();
    }
}
