/*
 * Passes the chosen name from the city list to the fragment. Only selRegionAddr(String) acts: it
 * stores the string as selectedCity and calls finishWithResult.
 */
package com.dalsario.binge.post.city;

import com.dalsario.commonlibrary.util.ChinaCityParser.Region;

class SelCityCallback implements MySpinner.selCityInterface {
	final CityUiUpdateTask uiTask;
	SelCityCallback(CityUiUpdateTask uiTask) {
		this.uiTask = uiTask;
	}

	@Override
	public void getNowMyLocation() {
	}

	@Override
	public void selInterface() {
	}

	@Override
	public void selRegionAddr(Region region) {
	}

	@Override
	public void selRegionAddr(String region) {
		uiTask.loaderTask.fragment.selectedCity = region;
		uiTask.loaderTask.fragment.finishWithResult();

	}
}
