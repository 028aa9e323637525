/*
 * Polls the server for notification flags, but only when a user is logged in and the network is
 * up.
 */
package com.dalsario.binge.deal;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.api_util.RestoSessionUtil;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;

import java.util.HashMap;

class NotifFlagsRunnable implements Runnable {

	final AdminHome home;

	NotifFlagsRunnable(AdminHome homeIn){
		home = homeIn;
	}

	@Override
	public void run() {

		if(RestoSessionUtil.getSession().isUserLogin() == false){
			LogUtils.i(home.TAG, "runnable resto_refreshronum is not login");
			return;
		}

		boolean isAvailable = commonUtil.isNetworkAvailable(BellaTixApplication.getInstance());

		if(isAvailable == false){
			LogUtils.e(home.TAG, "resto_refreshronum network is invailable");
			return;
		}

		HashMap<String,String> args = new HashMap<String,String>();

		// The request has no parameters, and home is passed as the callback, so the reply is
		// handled by the admin home.
		home.iWebUtil.restopostToServer("resto_getnotifflags", args, null, true, home);

	}

}
