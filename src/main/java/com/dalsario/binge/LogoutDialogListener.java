/*
 * Dialog listener whose confirm action logs out the user session and the Resto session, each only
 * if it is logged in. It then asks rootPauseHandler to show a login page; the cancel action does
 * nothing.
 */
package com.dalsario.binge;

import android.content.DialogInterface;
import android.os.Message;

import com.dalsario.binge.Container.epxfragment;
import com.dalsario.binge.ahandler.RootHandlerObj;
import com.dalsario.binge.api_util.RestoSessionUtil;
import com.dalsario.binge.api_util.sessionUtil;
import com.dalsario.binge.login.EPXLoginFragment;
import com.dalsario.binge.util.MyDialogInterface;

class LogoutDialogListener implements MyDialogInterface {
	
	final RootContainerActivity activity;
	
	LogoutDialogListener(RootContainerActivity mainActivity) {
	    activity = mainActivity;
	}

	@Override
	public void positiveIntent(DialogInterface dialog) {
		dialog.cancel();
		// Each session is checked separately, so when only one is logged in, only that one
		// receives logout(false).
		if (sessionUtil.getSession().isUserLogin()) {
			sessionUtil.getSession().logout(false);
		}
		if (RestoSessionUtil.getSession().isUserLogin()) {
			RestoSessionUtil.getSession().logout(false);
		}
		epxfragment epxFragment = new epxfragment();
		EPXLoginFragment loginFragment = EPXLoginFragment
				.newInstance(epxFragment);
		epxFragment.configureWithContent(loginFragment);
		// The login page is wrapped in an epxfragment and sent as what 23 inside a RootHandlerObj.
		// The page switch therefore happens when rootPauseHandler processes the message, not
		// inside this callback.
		RootHandlerObj rootHandlerObj = new RootHandlerObj(true, epxFragment);
		Message msg = RootContainerActivity.rootPauseHandler.obtainMessage();
		msg.what = 23;
		msg.obj = rootHandlerObj;
		RootContainerActivity.rootPauseHandler.sendMessage(msg);
	}
	
	@Override
	public void negativeIntent(DialogInterface dialog) {
		
	}

}
