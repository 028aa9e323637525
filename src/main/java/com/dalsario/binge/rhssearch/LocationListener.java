/*
 * AMap location callback for the search page. On a good fix it stores the location, switches the
 * page to search mode and searches at once. If the app still needs a location, it also saves the
 * city from the fix. On failure it either asks the user to use a fallback city or simply searches
 * without a location.
 */
package com.dalsario.binge.rhssearch;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.sessionUtil;
import com.dalsario.binge.sharetoken.StoreSharedPreferUtil;
import com.dalsario.binge.util.MyDialogInterface;
import com.dalsario.binge.util.Util_ui;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;

class LocationListener implements AMapLocationListener {
	final RHS_HomeSearchPage page;

	LocationListener(RHS_HomeSearchPage page) {
		super();
		this.page = page;
	}

	@Override
	public void onLocationChanged(AMapLocation location) {

		// AMap reports success as error code 0; a null location is treated the same as an error.
		if (null != location && location.getErrorCode() == 0) {

			LogUtils.i(page.tag, "____didGetNewLocation_");
			page.location = location;
			page.searchMode = true;
			page.search();
			// The city is saved only while the stored flag says a location is still needed, and it
			// is stored with true, unlike the manual selection paths, which pass false.
			if (StoreSharedPreferUtil.getNeedGetLocation()) {
				LogUtils.i(page.tag, "____arg0.getCity()===_" + location.getCity());
				page.cityRegion = page.findRegionForCity(location.getCity());
				StoreSharedPreferUtil.storeCityPosition(page.cityRegion,
						location.getCity(), true);
			}
		} else {
			LogUtils.i(page.tag, "____didFail__unable_get_location_");
			if (StoreSharedPreferUtil.getNeedGetLocation()) {
				String s = null;
				if (page.toolbarConfig.getRoot().isUserLogin) {
					page.lastCity = sessionUtil.getSession().getMainLoginInfo().iUserLocation;
					// An empty or whitespace-only saved user location falls back to the default
					// city name. The message then quotes that city between the before and after
					// strings.
					if (page.lastCity.trim().length() == 0) {
						page.lastCity = page.getString(R.string.default_city_name);
					}
					s = page.getString(R.string.found_last_city_before) + page.lastCity
							+ page.getString(R.string.found_last_city_after);
				} else {
					page.lastCity = page.getString(R.string.default_city_name);
					s = page.getString(R.string.uselogin_city_alert);
				}
				// The dialog listener reads lastCity when OK is pressed, which is why lastCity is
				// set before the dialog is shown.
				MyDialogInterface dl = new LocationDialogListener(this);
				Util_ui.getInstance().showAlertDialogByStyle(
						page.getActivity(), null, s,
						page.getString(R.string.OK),
						page.getString(R.string.cancel), true, false, dl);
			} else {
				// When no location is needed, the failure is ignored and the search runs without
				// switching to search mode.
				page.search();
			}
		}
	}
}
