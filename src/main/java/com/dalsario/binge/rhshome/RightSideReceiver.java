/*
 * Listens for broadcasts about the right-side panel. When the panel is reported shown, it hides
 * the keyboard of the search field and switches the window to pan mode.
 */
package com.dalsario.binge.rhshome;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.WindowManager;

import com.dalsario.commonlibrary.basicsUtil.LogUtils;

class RightSideReceiver extends BroadcastReceiver {
	
	final RHS_HomePage page;
	
	RightSideReceiver(RHS_HomePage p) {
		page = p;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// A missing "rightside" extra counts as false, which leaves the keyboard and the input
		// mode untouched.
		boolean shownRHS = intent.getBooleanExtra("rightside", false);
		LogUtils.i(page.logTag, "____shownRHS_______" + shownRHS);
		if(shownRHS) {
			page.inputMethodManager.hideSoftInputFromWindow(page.searchEditText.getWindowToken(), 0); 
			page.getActivity().getWindow(). setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN); 
		}
	}

}
