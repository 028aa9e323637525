/*
 * Broadcast receiver that reacts to a city picked elsewhere in the app. It reads the city name
 * from the intent and records an analytics event. It then stores the city and its first matching
 * region on the search page, resets the city spinner, saves the choice to shared preferences and
 * starts a new search.
 */
package com.dalsario.binge.rhssearch;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.sharetoken.StoreSharedPreferUtil;
import com.dalsario.commonlibrary.util.ChinaCityParser.Region;

import java.util.HashMap;

class CitySelectReceiver extends BroadcastReceiver {
	final RHS_HomeSearchPage page;

	CitySelectReceiver(RHS_HomeSearchPage page) {
		super();
		this.page = page;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String s = intent.getStringExtra("sel_city");
		// If the intent has no "sel_city" extra, the page is left untouched and no search is
		// started.
		if (null != s) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("city", s);
			commonUtil.MobclickAgentSend("searchpage_selectcity", map);
			page.cityName = s;
			// Only the first region returned for the name is used, so the parser must return at
			// least one region for any city sent here.
			page.cityRegion = (Region) page.cityParser.getRegionForCity(page.cityName).get(0);
			page.citySpinner.setSelItemCityAndRegion(page.cityName,
					page.cityRegion.x);
			page.citySpinner.newCityRestart();
			// update shared preference
			StoreSharedPreferUtil.storeCityPosition(page.cityRegion, page.cityName,
					false);
			page.startSearch();
		}
	}
}
