/*
 * Starts the login from the keyboard: the Go action calls the fragment's toLoginUser, and any
 * other action is left unhandled by returning false.
 */
package com.dalsario.binge.login;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

class EPXLoginSubmitEditorAction implements OnEditorActionListener {

	final EPXLoginFragment fragment;

	

	EPXLoginSubmitEditorAction(EPXLoginFragment reference) {

		this.fragment = reference;

	}

	

	@Override

	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

		boolean handled = false;


		if (actionId == EditorInfo.IME_ACTION_GO) {

			this.fragment.toLoginUser();

			handled = true;

		}

		return handled;

	}

}
