/*
 * Handles the logout confirmation dialog opened from SetPageTouchListener. Cancel only dismisses
 * it. Confirm starts a background service call to log out on the server and clears the local
 * session. It then finishes the settings page's activity and asks the root activity's static
 * handler to show a new login container. The service request carries the token read from the
 * session before the session is logged out, so that read must stay ahead of logout(false).
 */
package com.dalsario.binge.deal;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Message;

import com.dalsario.binge.Container.epxfragment;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.RootContainerActivity;
import com.dalsario.binge.ahandler.RootHandlerObj;
import com.dalsario.binge.api_util.BackgroundWebIntentService;
import com.dalsario.binge.api_util.RestoSessionUtil;
import com.dalsario.binge.login.EPXLoginFragment;
import com.dalsario.binge.util.MyDialogInterface;

class LogoutConfirmCallback implements MyDialogInterface {
    final SetPageTouchListener touchListener;

    LogoutConfirmCallback(SetPageTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public void negativeIntent(DialogInterface dialog) {
        dialog.dismiss();
    }

    @Override
    public void positiveIntent(DialogInterface dialog) {
        Intent tt = new Intent(BellaTixApplication.getInstance().getContext(), BackgroundWebIntentService.class);
        tt.putExtra("api", "resto_logout");
        tt.putExtra("tokenReq", true);
        tt.putExtra("resto", "resto");
        // Taken from the session here, one step before logout(false) runs on that same session.
        tt.putExtra("overrideToken",
                RestoSessionUtil.getSession()
                        .getMainLoginInfo().iToken);
        BellaTixApplication.getInstance().getContext().startService(tt);
        RestoSessionUtil.getSession().logout(false);
        epxfragment container = new epxfragment();
        EPXLoginFragment fragment = EPXLoginFragment
                .newInstance(container);
        container.configureWithContent(fragment);
        // Closes the activity hosting the settings page; the login screen is then shown by the
        // root activity through its handler.
        this.touchListener.setPage.getActivity().finish();
        RootHandlerObj handlerobj = new RootHandlerObj(true, container);
        Message transMsg = RootContainerActivity.rootPauseHandler.obtainMessage();
        // The root handler receives the login container through obj, and this what value selects
        // how the handler treats it.
        transMsg.what = 23;
        transMsg.obj = handlerobj;
        RootContainerActivity.rootPauseHandler.sendMessage(transMsg);
    }
}
