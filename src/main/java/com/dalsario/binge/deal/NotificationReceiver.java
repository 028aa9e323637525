/*
 * Listens for the app's notification broadcast and has the admin home re-read and refresh its
 * notification flag.
 */
package com.dalsario.binge.deal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dalsario.commonlibrary.basicsUtil.LogUtils;

class NotificationReceiver extends BroadcastReceiver {

	final AdminHome home;

	NotificationReceiver(AdminHome homeIn){
		home = homeIn;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		String action = intent.getAction();

		LogUtils.i(home.TAG, "__onReceive___action____"+action);

		// The action is compared case-insensitively, and any other action is only logged.
		if(action.equalsIgnoreCase("com.dalsario.binge.resto_notification") == true){
			home.readAndUpdateNotifFlag();
		}
	}
	
}
