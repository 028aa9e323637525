/*
 * Opens the fragment's food-print view when a map marker is tapped, just as a tap on the map does.
 */
package com.dalsario.binge.userProfile;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.Marker;

class MarkerClickListener implements AMap.OnMarkerClickListener {
    final EPXUserProfileFragment fragment;

    MarkerClickListener(EPXUserProfileFragment fragment) {
        this.fragment = fragment;
    }

    // 对marker标注点点击响应事件
    @Override
    public boolean onMarkerClick(Marker marker) {
        fragment.openFoodPrint();

        // Returning true tells the map the click was handled, so its default marker behaviour does
        // not run.
        return true; //已经触发过监听事件
    }
}
