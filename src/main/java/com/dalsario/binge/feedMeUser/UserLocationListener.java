/*
 * Handles a location fix for UserFindDealPage. On success (the fix is non-null and has error code
 * 0), it stores the fix, its latitude and longitude as strings and its city, then submits the
 * request. Otherwise it hides the progress bar, makes the submit, location and people-count
 * buttons clickable again, and shows a location-failed toast.
 */
package com.dalsario.binge.feedMeUser;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;

class UserLocationListener implements AMapLocationListener{
	final UserFindDealPage page;
	UserLocationListener(UserFindDealPage page) {
		this.page=page;
	}


	@Override
	public void onLocationChanged(AMapLocation aMapLocation) {
		if(aMapLocation != null &&  aMapLocation.getErrorCode() == 0){ 
			LogUtils.i(page.logTag, "____didGetNewLocation_");
			page.lastLocation = aMapLocation;
			page.latitude =new StringBuilder()
			.append(aMapLocation.getLatitude()).toString();
			page.longitude =new StringBuilder()
			.append(aMapLocation.getLongitude()).toString();
			page.cityName = aMapLocation.getCity();
			page.submitRequest();
		}else{
			LogUtils.i(page.logTag, "____didFail__unable_get_location_");
			page.setProgressbarVisibility(false);
			page.submitButton.setClickable(true);
			page.locationButton.setClickable(true);
			page.peopleCountButton.setClickable(true);
			commonUtil.showToast(page.getString(R.string.error_locate_failed_null));
		}

	}


}
