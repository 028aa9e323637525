/*
 * Any click on the attached view calls the fragment's refreshData; the view itself is not
 * inspected.
 */
package com.dalsario.binge.restoMain;

import android.view.View;

class RestoRefreshClickListener implements View.OnClickListener {
	final RestoFragment fragment;

	RestoRefreshClickListener(RestoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.refreshData();
	}
}
