/*
 * Hides the soft keyboard first, then pops the details screen off the fragment's navigation stack,
 * so the keyboard is not left open over the previous screen.
 */
package com.dalsario.binge.login;

import android.view.View;
import android.view.View.OnClickListener;

class RegisterPersonDetailBackClickListener implements OnClickListener {

	final RegisterPersonDetailFragment fragment;

	

	RegisterPersonDetailBackClickListener(RegisterPersonDetailFragment reference) {

		this.fragment = reference;

	}

	

	@Override

	public void onClick(View v) {

		this.fragment.hideSoftInput();

		this.fragment.navigation.popContentFragment();

	}

}
