/*
 * Back button handler that pops the current content fragment through the owning fragment's
 * toolbar.
 */
package com.dalsario.binge.restoMain;

import android.view.View;

class FindusBackListener implements android.view.View.OnClickListener {
	final FindusFragment fragment;

	FindusBackListener(FindusFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.toolbar.popContentFragment();
	}
}
