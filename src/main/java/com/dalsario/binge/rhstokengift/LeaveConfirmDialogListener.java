/*
 * Leave-confirmation callbacks for TokenMainPage. OK dismisses the dialog and pops the page's
 * content fragment; cancel does nothing here.
 */
package com.dalsario.binge.rhstokengift;

import android.content.DialogInterface;

import com.dalsario.binge.util.MyDialogInterface;

class LeaveConfirmDialogListener implements MyDialogInterface {
	final TokenMainPage page;
	
	LeaveConfirmDialogListener(TokenMainPage pageObj){
		this.page = pageObj;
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
