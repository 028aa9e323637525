/*
 * Map tap handler that closes the info window of the fragment's currentMarker and clears that
 * selection.
 */
package com.dalsario.binge.foodprint;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.LatLng;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;

class MapClickListener implements AMap.OnMapClickListener {
    
    final FoodPrinrFragment fragment;
    
    MapClickListener(FoodPrinrFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        LogUtils.i(fragment.logTag, "_________setOnMapClickListener____");
        try {
            // The selection is cleared only when its window is showing, so a tap while the window
            // is hidden keeps the marker that OpenRestoListener reads.
            if (fragment.currentMarker != null && fragment.currentMarker.isInfoWindowShown()) {
                fragment.currentMarker.hideInfoWindow();
                fragment.currentMarker = null;
            }
        } catch (Exception e) {
            // Any exception while hiding is logged and swallowed. If it is thrown before the
            // assignment, currentMarker keeps its value.
            LogUtils.i(fragment.logTag, "FoodprintFragment OnMapClickListener hideInfoWindow error");
        }
    }
}
