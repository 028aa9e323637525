package com.dalsario.binge.food;

import android.view.View;

class FoodMainRightButtonListener implements View.OnClickListener {
	final Food_main fragment;

	FoodMainRightButtonListener(Food_main fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.toggleLike();
	}
}
