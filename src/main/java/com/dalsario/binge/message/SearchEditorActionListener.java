/*
 * Runs the fragment's user filter when the keyboard's search action fires.
 */
package com.dalsario.binge.message;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {

	final EPXMessageSearchFragment fragment;

	SearchEditorActionListener(EPXMessageSearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Only the search action is consumed; returning false lets every other action keep its
		// default handling.
		boolean handled = false;
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			fragment.filterUsers();
			
			handled = true;
		}

		return handled;
	}

}
