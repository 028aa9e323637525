/*
 * Handles a tap in the popular-city grid: stores the tapped name followed by the app_default_city
 * string as the fragment's selectedCity, then calls finishWithResult.
 */
package com.dalsario.binge.post.city;

import android.view.View;
import android.widget.AdapterView;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;

class CityItemClickListener implements AdapterView.OnItemClickListener {
	final CityUiUpdateTask uiTask;
	CityItemClickListener(CityUiUpdateTask uiTask) {
		this.uiTask = uiTask;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		uiTask.loaderTask.fragment.selectedCity = (String) parent
				.getItemAtPosition(position)
				+ BellaTixApplication.getInstance().getString(
						R.string.app_default_city);
		uiTask.loaderTask.fragment.finishWithResult();
	}
}
