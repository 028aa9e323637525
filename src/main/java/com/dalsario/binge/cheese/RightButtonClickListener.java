/*
 * Forwards each click on its view to the held fragment's d(), ignoring the view argument.
 */
package com.dalsario.binge.cheese;

import android.view.View;

class RightButtonClickListener implements View.OnClickListener {
	final Saycheese_detail_main fragment;

	RightButtonClickListener(Saycheese_detail_main fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.d();
	}
}
