/*
 * Click listener that hands every tap straight to RestoFragment.toggleFavourite, keeping no state.
 */
package com.dalsario.binge.restoMain;

import android.view.View;

class RestoFavouriteClickListener implements View.OnClickListener {
	final RestoFragment fragment;

	RestoFavouriteClickListener(RestoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.toggleFavourite();
	}
}
