/*
 * Starts a search when the keyboard's search action is pressed in the search field.
 */
package com.dalsario.binge.myEats;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {

	final MyEats_main eatsMain;

	SearchEditorActionListener(MyEats_main eats_main){
		eatsMain = eats_main;
	}


	@Override
	public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
		boolean result = false;
		// Only IME_ACTION_SEARCH is consumed; other actions return false so the editor's default
		// handling continues.
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			eatsMain.searchText = view.getText().toString();
			eatsMain.serchEditStr();
			result = true;
		}
		return result;
	}

}
