/*
 * Closes the search UI: it hides the keyboard, marks search as collapsed, runs the collapse
 * animation and hides the overlay.
 */
package com.dalsario.binge.rhshome;

import android.view.View;

class SearchCloseListener implements View.OnClickListener {
	
	final RHS_HomePage page;
	
	SearchCloseListener(RHS_HomePage p) {
		page = p;
	}

	@Override
	public void onClick(View v) {
		page.inputMethodManager.hideSoftInputFromWindow(page.searchEditText.getWindowToken(), 0); 
		page.searchCollapsed = true;
		page.performAnimate(false);
		page.searchOverlay.setVisibility(View.GONE);
	}

}
