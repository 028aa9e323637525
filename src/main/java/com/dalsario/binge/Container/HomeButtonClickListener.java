/*
 * Click listener that asks the root returned by epxfragment.getRoot() to toggle its home button.
 */
package com.dalsario.binge.Container;

import android.view.View;

class HomeButtonClickListener implements View.OnClickListener {

	final epxfragment rootFragment;

	HomeButtonClickListener(epxfragment rootFragment) {
		this.rootFragment = rootFragment;
	}

	@Override
	public void onClick(View v) {
		// 切换 home button
		rootFragment.getRoot().toggleHomeButton();

	}

}
