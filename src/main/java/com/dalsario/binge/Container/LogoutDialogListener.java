/*
 * Handles a dialog's two buttons. The positive button closes the dialog and logs out whichever of
 * the two sessions is logged in. It then finishes the owner's activity and sends the root
 * activity's handler a message carrying a new container that holds the login page. The negative
 * button does nothing.
 */
package com.dalsario.binge.Container;

import android.content.DialogInterface;
import android.os.Message;

import com.dalsario.binge.RootContainerActivity;
import com.dalsario.binge.ahandler.RootHandlerObj;
import com.dalsario.binge.api_util.RestoSessionUtil;
import com.dalsario.binge.api_util.sessionUtil;
import com.dalsario.binge.login.EPXLoginFragment;
import com.dalsario.binge.util.MyDialogInterface;

class LogoutDialogListener implements MyDialogInterface{
	final newepxfragment owner;
	LogoutDialogListener(newepxfragment evs){
		this.owner = evs;
	}
	@Override
	public void positiveIntent(DialogInterface dialog) {
		dialog.cancel();
		if (sessionUtil.getSession().isUserLogin())
			sessionUtil.getSession().logout(false);
		if (RestoSessionUtil.getSession().isUserLogin())
			RestoSessionUtil.getSession().logout(false);
		owner.getActivity().finish();
		epxfragment iEpx = new epxfragment();
		iEpx.configureWithContent(EPXLoginFragment.newInstance(iEpx));
		RootHandlerObj obj = new RootHandlerObj(true, iEpx);//加载登录界面
		// The message comes from the root handler itself, with what set to 23 and the wrapper
		// object as its payload, so that handler decides how the login container is shown.
		Message msg2 = RootContainerActivity.rootPauseHandler.obtainMessage();
		msg2.what = 23;
		msg2.obj = obj;
		RootContainerActivity.rootPauseHandler.sendMessage(msg2);
	}
	
	@Override
	public void negativeIntent(DialogInterface dialog) {
		
	}
}
