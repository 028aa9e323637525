/*
 * Closes the confirm dialog and hides the keyboard on accept; declining does nothing here, not
 * even dismissing.
 */
package com.dalsario.binge.dealRestoMenu;

import android.content.DialogInterface;

import com.dalsario.binge.util.MyDialogInterface;

class RestoMenuConfirmDialogListener implements MyDialogInterface {
	final  RestoMenu_Main menu;

	RestoMenuConfirmDialogListener(final RestoMenu_Main menu) {
		this.menu = menu;
	}

	@Override
	public void negativeIntent(final DialogInterface di) {
		
	}

	@Override
	public void positiveIntent(final DialogInterface di) {
		menu.hideKeyboard(true);
		di.dismiss();
	}

}
