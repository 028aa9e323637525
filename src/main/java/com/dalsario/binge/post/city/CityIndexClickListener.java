/*
 * Handles taps on the side letter index: finds the group key equal to the tapped letter, ignoring
 * case, and selects that group in cityList; shows the no_city_start toast when no key matches.
 */
package com.dalsario.binge.post.city;

import android.view.View;
import android.widget.AdapterView;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;

class CityIndexClickListener implements AdapterView.OnItemClickListener {
	final ChangeCityFragment fragment;
	CityIndexClickListener(ChangeCityFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		String aKey = (String) parent.getItemAtPosition(position);
		boolean findGroup = false;
		// The loop does not stop at a match; groupCitiesByPinyin keeps keys unique ignoring case,
		// so at most one matches.
		for (int i = 0; i < fragment.groupKeys.size(); i++) {
			String singleKey = fragment.groupKeys.get(i);
			if (singleKey.equalsIgnoreCase(aKey)) {
				findGroup = true;
				fragment.cityList.setSelectedGroup(i);
			}
		}

		if (!findGroup) {
			commonUtil.showToast(R.string.no_city_start);
		}

	}
}
