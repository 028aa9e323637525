/*
 * Runs the voucher-code check when the keyboard's Done action fires.
 */
package com.dalsario.binge.deal;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class EditorDoneListener implements TextView.OnEditorActionListener {

	final AdminHome home;

	EditorDoneListener(AdminHome homeIn){
		home = homeIn;
	}

	@Override
	public boolean onEditorAction(TextView view, int arg1, KeyEvent arg2) {

		boolean handled = false;
		if(arg1 == EditorInfo.IME_ACTION_DONE){

			home.checkVoucherCode();

			handled = true;
		}

		// Returning false for any other action leaves it to the default editor handling.
		return handled;
	}

}
