package com.dalsario.binge.food;

import android.view.View;

class FoodMainFavoriteClickListener implements View.OnClickListener {
	final Food_main fragment;

	FoodMainFavoriteClickListener(Food_main fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.changeFavoriteStatus();
	}
}
