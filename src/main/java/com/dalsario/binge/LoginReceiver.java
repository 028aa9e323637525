/*
 * Stores the "login" and "restologin" broadcast flags on RootContainerActivity. After either kind
 * of login it re-registers push, sends the token to the server and sets a JPush tag. On logout it
 * stops the RO notification timer and clears the tag on a background task.
 */
package com.dalsario.binge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dalsario.binge.api_util.RestoSessionUtil;
import com.dalsario.binge.api_util.sessionUtil;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;

class LoginReceiver extends BroadcastReceiver {

	final RootContainerActivity activity;

	LoginReceiver(RootContainerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent arg1) {

		boolean login = arg1.getBooleanExtra("login", false);

		boolean restoLogin = arg1.getBooleanExtra("restologin", false);

		activity.isUserLogin = login;
		activity.isRestoLogin = restoLogin;
		LogUtils.d(RootContainerActivity.TAG, "User Login changed" + login);
		// A user login wins: when both flags are true, the user branch tags with iUserLocation and
		// "user", and the resto branch is skipped.
		if (login || restoLogin) {
			activity.registerBaiduPush();
			activity.sendTokenToServer();
			if (login) {
				activity.stopRoNotiTimmer();// 停止RO通知的显示
				// add user to JPush
				String userid = sessionUtil.getSession().getMainLoginInfo().iUserLocation;
				activity.setJpushTag(userid, "user", false);
			} else {
				String restoid = RestoSessionUtil.getSession().getMainLoginInfo().iRestoCity;
				activity.setJpushTag(restoid, "resto", false);
			}
		} else {
			activity.stopRoNotiTimmer();
			// 退出登录，从JPush服务器移除该设备标签，
			// Logout status, remove the device label from JPush
			new JpushTagTask(this).execute();
		}

	}

}
