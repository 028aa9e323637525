/*
 * Moves input focus to the login fragment's password field when the keyboard's Next action fires
 * in the field this listener watches.
 */
package com.dalsario.binge.login;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

class EPXLoginFocusEditorAction implements OnEditorActionListener {

	final EPXLoginFragment fragment;

	

	EPXLoginFocusEditorAction(EPXLoginFragment reference) {

		this.fragment = reference;

	}

	

	@Override

	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

		boolean handled = false;


		// Other actions return false, so the text view's default handling still runs.
		if (actionId == EditorInfo.IME_ACTION_NEXT) {

			fragment.passwordEditText.requestFocus();

			handled = true;

		}

		return handled;

	}

}
