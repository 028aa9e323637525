/*
 * Declares the callback through which the numeric register keyboard reports key releases.
 */
package com.dalsario.binge.login;

public interface RegisterKeyboard$registerKeyboardCallback {
	public void onClickNumber(int generateKey);
}
