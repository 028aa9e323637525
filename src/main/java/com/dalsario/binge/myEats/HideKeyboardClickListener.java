/*
 * Dismisses the soft keyboard that belongs to the search field's window when the view is clicked.
 */
package com.dalsario.binge.myEats;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dalsario.binge.BellaTixApplication;

class HideKeyboardClickListener implements View.OnClickListener {

	final MyEats_main eatsMain;

	HideKeyboardClickListener(MyEats_main eats_main){
		eatsMain = eats_main;
	}


	@Override
	public void onClick(View v) {
		InputMethodManager imm = (InputMethodManager) BellaTixApplication.getInstance().getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// The window token comes from eatsMain.searchEdit, so the field must already be attached
		// to a window. Flags 0 means no special hide behaviour.
		imm.hideSoftInputFromWindow(eatsMain.searchEdit.getWindowToken(),0);

	}

}
