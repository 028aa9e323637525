/*
 * Receives AMap location results for the food-posting fragment. A fix with error code 0 is stored
 * on the owner and starts a text search. If a location is still needed, the fix's city and region
 * are also saved. On failure, when a location is needed, a dialog offers a fallback city and parks
 * its name in unusedText for PostFoodLocationDialogListener. The fallback is the logged-in user's
 * saved location or the default region text. When no location is needed, the search simply runs.
 */
package com.dalsario.binge.post;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.sessionUtil;
import com.dalsario.binge.sharetoken.StoreSharedPreferUtil;
import com.dalsario.binge.util.Util_ui;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;

class PostFoodLocationListener implements AMapLocationListener {
	final post_food_main owner;

	PostFoodLocationListener(post_food_main owner) {
		this.owner = owner;
	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		AMapLocation localLocation = location;
		// A result counts as a fix only when it is non-null and its error code, turned into text,
		// matches exactly 0.
		if (localLocation != null
				&& String.valueOf(localLocation.getErrorCode()).matches("0")) {
			LogUtils.i(owner.logTag, "____didGetNewLocation_");
			owner.location = localLocation;
			owner.searchByText();
			if (StoreSharedPreferUtil.getNeedGetLocation()) {
				owner.mainRegion = owner.getRegionForCityName(localLocation
						.getCity());
				StoreSharedPreferUtil
						.storeCityPosition(owner.mainRegion, localLocation.getCity(),true);
			}

		} else {
			LogUtils.i(owner.logTag, "____didFail__unable_get_location_");
			String needAskString = null;

			// Without a needed location, the failure is silent and the search runs without the new
			// location.
			if (StoreSharedPreferUtil.getNeedGetLocation()) {
				if (BellaTixApplication.getInstance().getRootActivity().isUserLogin) {

					// A logged-in user is offered their own saved location and told it in the
					// question. A guest gets the default region and a generic service message.
					owner.unusedText = sessionUtil.getSession().getMainLoginInfo().iUserLocation;

					// A blank or whitespace-only saved location falls back to the default region
					// text.
					if (owner.unusedText.trim().length() == 0)
						owner.unusedText = owner.getString(R.string.defaultregiontext);

					needAskString = owner.getString(R.string.yourLocationistext)
							+ owner.unusedText
							+ owner.getString(R.string.selecttextfortime);
		           }
				else {
					owner.unusedText = owner.getString(R.string.defaultregiontext);
					needAskString = owner.getString(R.string.defaultcityservice);
				}
				Util_ui.getInstance().showAlertDialogByStyle(
						owner.getActivity(),
						null,
						needAskString,
						owner.getString(R.string.button_ok),
						owner.getString(R.string.text_cancel),
						true,
						false,
						new PostFoodLocationDialogListener(this));
			} else {
				owner.searchByText();
			}
		}

	}
}
