/*
 * A toolbar back click calls popContentFragment on the fragment's toolbar config; the clicked view
 * is not inspected.
 */
package com.dalsario.binge.restoMain;

import android.view.View;

class RestoBackClickListener implements View.OnClickListener {
	final RestoFragment fragment;

	RestoBackClickListener(RestoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View toolBarButtonView) {
		fragment.toolbarConfig.popContentFragment();
	}
};
