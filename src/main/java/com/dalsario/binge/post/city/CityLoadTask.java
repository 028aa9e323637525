/*
 * Runs off the main thread: loads the parser and popular cities into the fragment and groups all
 * cities by pinyin. It then posts CityUiUpdateTask to the fragment's handler so the views are
 * bound on the main thread.
 */
package com.dalsario.binge.post.city;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.commonlibrary.util.ChinaCityParser;

class CityLoadTask implements Runnable {
	final ChangeCityFragment fragment;
	CityLoadTask(ChangeCityFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.cityParser = ChinaCityParser
				.getInstance(BellaTixApplication.getInstance().getContext());
		fragment.popularCities = fragment.cityParser.getPopularCity();
		fragment.groupCitiesByPinyin();

		fragment.handler.post(new CityUiUpdateTask(this));

	}
}
