/*
 * Reacts to app broadcasts that affect the left-hand home page by dispatching on the intent
 * action, compared case-insensitively. Depending on the action it reloads notification badge
 * flags, refreshes the toolbar avatar and user name, bumps the gift counter stored in preferences,
 * requests flags when the left side is shown, or stores the login state in
 * homePage.refreshEnabled.
 */
package com.dalsario.binge.lhshome;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.api_util.sessionUtil;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;

class HomePageReceiver extends BroadcastReceiver {

	final LHS_HomePage homePage;

	HomePageReceiver(LHS_HomePage iHomePage) {
		homePage= iHomePage;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action= intent.getAction();
		LogUtils.i(homePage.tag, "__onReceive___action____"+action);
		if(action.equalsIgnoreCase("com.dalsario.binge.newnotification")){	
			homePage.loadNotifFlags();
		}else if(action.equalsIgnoreCase("com.dalsario.binge.updateprofileinfo")){
			Bundle bd= intent.getExtras();
			boolean changeAvar= bd.getBoolean("changeAvar",false);
			if(changeAvar){
				homePage.toolbarConfig.setToolbarToggleUseravar();
				homePage.toolbarConfig.setMiddleText(sessionUtil.getSession().getMainLoginInfo().iLoginUsername);
			}
		}else if(action.equalsIgnoreCase("com.dalsario.binge.updateNotifi_byGift")){
			SharedPreferences flagShf=BellaTixApplication.getInstance().
					getApplicationContext().getSharedPreferences("notifflag", 0);
			// The flags are five semicolon-separated counts, defaulting to "0;0;0;0;0", and the
			// fifth is incremented, e.g. "2;0;1;0;3" becomes "2;0;1;0;4". A stored value with
			// fewer than five fields or a non-numeric fifth field makes this branch throw.
			String flags= flagShf.getString("unreadflag", "0;0;0;0;0");
			String[] infos = flags.split(";");
			int count= Integer.valueOf(infos[4]).intValue() + 1;					
			flagShf.edit().putString("unreadflag", infos[0]+";"+infos[1]+";"+infos[2]+";"+infos[3]+";"+count).commit();
			//update refresh ui
			homePage.loadNotifFlags();
		}else if(action.equalsIgnoreCase("com.dalsario.binge.homepagetoggle")){
			boolean shownRHS= intent.getBooleanExtra("rightside", false);
			LogUtils.i(homePage.tag, "____shownRHS_______"+shownRHS);
			// Flags are requested only when the extra says the left side, not the right, is being
			// shown; a missing extra counts as the left side.
			if(shownRHS==false){//show left side
				homePage.requestNotifFlags();
			}
		}else if(action.equalsIgnoreCase("com.dalsario.binge.userLoginChanged")){
			boolean userLogin= intent.getBooleanExtra("login", false);
			LogUtils.i(homePage.tag, "____userLogin_______"+userLogin);
			homePage.refreshEnabled=userLogin;
		}
	}

}
