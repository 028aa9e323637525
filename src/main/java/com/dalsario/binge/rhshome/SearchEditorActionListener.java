/*
 * Treats the keyboard's search action as a tap on the home page's search toggle.
 */
package com.dalsario.binge.rhshome;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
	
	final RHS_HomePage page;
	
	SearchEditorActionListener(RHS_HomePage p) {
		page = p;
	}

	@Override
	public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
		boolean flag = false;
		switch (actionId) {
		case EditorInfo.IME_ACTION_SEARCH:
			page.toggleSearch();
			flag = true;
			break;

		default:
			break;
		}
		// True consumes the search action; other actions return false, so the default handling
		// runs.
		return flag;
	}

}
