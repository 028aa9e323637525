/*
 * Click listener that passes every tap straight to RestoFragment.toggleLike.
 */
package com.dalsario.binge.restoMain;

import android.view.View;

class RestoRightButtonListener implements View.OnClickListener {
	final RestoFragment fragment;

	RestoRightButtonListener(RestoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.toggleLike();
	}
}
