/*
 * On confirm, dismisses the dialog and pops the main page's content fragment; cancel leaves the
 * dialog as it is.
 */
package com.dalsario.binge.dealsSales;

import android.content.DialogInterface;

import com.dalsario.binge.util.MyDialogInterface;

class ExitDialogListener implements MyDialogInterface {

	final DealsMainPage page;
	
	ExitDialogListener(DealsMainPage page) {
		this.page = page;
	}

	@Override
	public void negativeIntent(DialogInterface dialog) {
		
	}

	@Override
	public void positiveIntent(DialogInterface dialog) {
		
		dialog.dismiss();
		page.toolbarConfig.popContentFragment();
	}
}
