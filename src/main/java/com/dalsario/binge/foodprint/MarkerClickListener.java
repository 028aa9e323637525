/*
 * Toggles a marker's info window on click and records the open one in fragment.currentMarker,
 * hiding any previously open marker first.
 */
package com.dalsario.binge.foodprint;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.Marker;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;

class MarkerClickListener implements AMap.OnMarkerClickListener {

	final FoodPrinrFragment fragment;

	MarkerClickListener(FoodPrinrFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		LogUtils.i(fragment.logTag, "_________onMarkerClick____");
		// Read before hiding currentMarker, since that marker may be this one and hiding it would
		// change the answer.
		boolean wasShown = marker.isInfoWindowShown();
		if (fragment.currentMarker != null) {
			fragment.currentMarker.hideInfoWindow();
		}

		boolean isClose = false;

		// 已经显示
		if (wasShown) {
			LogUtils.i(fragment.logTag, "_________hideInfoWindow____");
			marker.hideInfoWindow();
			fragment.currentMarker = null;
			isClose = true;
		} else {
			LogUtils.i(fragment.logTag, "_________showInfoWindow()____");
			// 没有显示
			marker.showInfoWindow();
			fragment.currentMarker = marker;
		}

		// True only when this click closed the window; opening returns false.
		return isClose;
	}

}
