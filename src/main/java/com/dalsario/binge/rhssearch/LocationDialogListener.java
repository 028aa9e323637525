/*
 * Dialog callbacks used when the location fix fails. Cancel hides the page's loading state. OK
 * adopts the page's lastCity as the current city, saves it, updates the spinner and runs the
 * search.
 */
package com.dalsario.binge.rhssearch;

import android.content.DialogInterface;

import com.dalsario.binge.sharetoken.StoreSharedPreferUtil;
import com.dalsario.binge.util.MyDialogInterface;

class LocationDialogListener implements MyDialogInterface {
	final LocationListener locationListener;

	LocationDialogListener(LocationListener locationListener) {
		super();
		this.locationListener = locationListener;
	}

	@Override
	public void negativeIntent(DialogInterface dialog) {
		// Cancel only hides loading and dismisses the dialog; no search runs in this case.
		locationListener.page.hideLoading(false);
		dialog.dismiss();
	}

	@Override
	public void positiveIntent(DialogInterface dialog) {
		// select last city position
		locationListener.page.cityName = locationListener.page.lastCity;
		locationListener.page.cityRegion = locationListener.page.findRegionForCity(
				locationListener.page.lastCity);
		StoreSharedPreferUtil.storeCityPosition(locationListener.page.cityRegion,
				locationListener.page.cityName, false);
		locationListener.page.citySpinner.setSelItemCityAndRegion(
				locationListener.page.cityName, locationListener.page.cityRegion.x);
		locationListener.page.search();
	}
}
