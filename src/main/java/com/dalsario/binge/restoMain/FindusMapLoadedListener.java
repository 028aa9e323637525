/*
 * Waits for the map's load callback, then moves the fragment's map camera to fit a bounds built
 * from the single stored location, with 150 as the padding argument.
 */
package com.dalsario.binge.restoMain;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;

class FindusMapLoadedListener implements AMap.OnMapLoadedListener {
	private final LatLng location;
	final FindusFragment fragment;

	FindusMapLoadedListener(FindusFragment fragment, LatLng location) {
		this.fragment = fragment;
		this.location = location;
	}

	@Override
	public void onMapLoaded() {
		LatLngBounds bounds = new LatLngBounds.Builder().include(
				location).build();
		fragment.map.moveCamera(CameraUpdateFactory
				.newLatLngBounds(bounds,
						150));

	}

}
