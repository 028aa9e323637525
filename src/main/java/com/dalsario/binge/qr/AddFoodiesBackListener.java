/*
 * Back-button listener that pops the current content fragment; it casts the fragment's activity to
 * ModalActivityContainer.
 */
package com.dalsario.binge.qr;

import android.view.View;

import com.dalsario.binge.Container.ModalActivityContainer;

class AddFoodiesBackListener implements View.OnClickListener {

	final AddFoodiesFragment fragment;

	AddFoodiesBackListener(AddFoodiesFragment addFoodiesFragment) {
		fragment = addFoodiesFragment;
	}

	@Override
	public void onClick(View v) {
		((ModalActivityContainer) this.fragment.getActivity()).popContentFragment();
	}

}
