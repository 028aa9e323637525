/*
 * Forwards each click to the held fragment's e(), whichever view was clicked.
 */
package com.dalsario.binge.cheese;

import android.view.View;

class FavouriteClickListener implements View.OnClickListener {
	final Saycheese_detail_main fragment;

	FavouriteClickListener(Saycheese_detail_main fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.e();
	}
}
