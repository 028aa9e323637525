/*
 * Map callback that, once the map has loaded, moves the camera to frame the single given point.
 */
package com.dalsario.binge.rhssearch;

import com.amap.api.maps2d.AMap.OnMapLoadedListener;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;

class MapLoadedListener implements OnMapLoadedListener {
	final RHSearchMapFragment mapFragment;
	private final LatLng location;

	MapLoadedListener(RHSearchMapFragment mapFragment, LatLng location) {
		super();
		this.mapFragment = mapFragment;
		this.location = location;
	}

	@Override
	public void onMapLoaded() {
		// A bounds holding one point has no extent, so newLatLngBounds centres on it with 150 px
		// padding. It is called after loading because that call needs the map's size.
		LatLngBounds bounds = new LatLngBounds.Builder().include(location)
				.build();
		mapFragment.map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds,
				150));
	}
}
