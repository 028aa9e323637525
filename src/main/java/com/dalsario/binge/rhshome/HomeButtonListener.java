/*
 * Click listener that toggles the home button through the root reached from the page's
 * toolbarConfig.
 */
package com.dalsario.binge.rhshome;

import android.view.View;

class HomeButtonListener implements View.OnClickListener {
	
	final RHS_HomePage page;
	
	HomeButtonListener(RHS_HomePage p) {
		page = p;
	}

	@Override
	public void onClick(View v) {
		page.toolbarConfig.getRoot().toggleHomeButton();
	}

}
