/*
 * Lets the AMap widget show the fragment's restaurant info window: both callbacks have the
 * fragment fill its single shared infoWindowView for the given marker and return that view.
 */
package com.dalsario.binge.foodprint;

import android.view.View;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.Marker;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;

class MapInfoWindowAdapter implements AMap.InfoWindowAdapter {

	final FoodPrinrFragment fragment;
	MapInfoWindowAdapter(FoodPrinrFragment fragment){
		this.fragment=fragment;
	}
	
	@Override
	public View getInfoContents(Marker marker) {
		LogUtils.i(fragment.logTag, "__________getInfoContents_____");
		fragment.showRestoInfoWindow(marker);
		return fragment.infoWindowView;
	}

	@Override
	public View getInfoWindow(Marker marker) {
		LogUtils.i(fragment.logTag, "__________getInfoWindow_____");
		fragment.showRestoInfoWindow(marker);
		return fragment.infoWindowView;
	}

}
