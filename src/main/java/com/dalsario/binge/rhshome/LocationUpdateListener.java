/*
 * Receives AMap location updates for the home page, keeps a good fix and its city, then asks the
 * page for recent data.
 */
package com.dalsario.binge.rhshome;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.dalsario.binge.sharetoken.StoreSharedPreferUtil;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;

class LocationUpdateListener implements AMapLocationListener {
	
	final RHS_HomePage page;
	
	LocationUpdateListener(RHS_HomePage p) {
		page = p;
	}
	
	@Override
	public void onLocationChanged(AMapLocation location) {

		if (location != null) {
			LogUtils.i(page.logTag,
					"**************onLocationChanged******arg0.getErrorCode()******"
							+ location.getErrorCode());
			// Error code 0 marks a usable fix; otherwise lastLocation keeps its earlier value.
			if (location.getErrorCode() == 0) {
				page.lastLocation = location;
				StoreSharedPreferUtil
						.storeRhsHomeLocation(page.lastLocation.getCity());
			}
		}
		// Runs even for a null or failed fix, so data is still requested with whatever location
		// was stored last.
		page.requestRecentData(false);

	}

}
