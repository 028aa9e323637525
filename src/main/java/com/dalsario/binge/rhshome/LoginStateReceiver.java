/*
 * Broadcast receiver that refreshes the home page's login avatar image on each broadcast it
 * receives.
 */
package com.dalsario.binge.rhshome;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dalsario.commonlibrary.basicsUtil.LogUtils;

class LoginStateReceiver extends BroadcastReceiver {

	final RHS_HomePage page;
	
	LoginStateReceiver(RHS_HomePage p) {
		page = p;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// Every action is handled the same way; the action is only logged.
		LogUtils.i(page.logTag, "__onReceive___action____" + intent.getAction());
		page.setLoginAvarImg();
	}

}
