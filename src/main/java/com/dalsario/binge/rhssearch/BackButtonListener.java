/*
 * Click handler that pops the current content fragment from the toolbar of the map fragment it was
 * built with.
 */
package com.dalsario.binge.rhssearch;

import android.view.View;

class BackButtonListener implements View.OnClickListener {
	final RHSearchMapFragment fragment;

	BackButtonListener(RHSearchMapFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.toolbar.popContentFragment();
	}
}
