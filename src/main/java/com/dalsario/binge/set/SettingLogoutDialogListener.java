/*
 * Answers the logout confirmation dialog. Cancel just dismisses it. Confirm tells the server about
 * the logout, ends the local session and routes the app to the login screen.
 */
package com.dalsario.binge.set;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Message;

import com.dalsario.binge.Container.epxfragment;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.RootContainerActivity;
import com.dalsario.binge.ahandler.RootHandlerObj;
import com.dalsario.binge.api_util.BackgroundWebIntentService;
import com.dalsario.binge.api_util.sessionUtil;
import com.dalsario.binge.login.EPXLoginFragment;
import com.dalsario.binge.util.MyDialogInterface;

class SettingLogoutDialogListener implements MyDialogInterface {

    private final SettingMainClickListener clickListener;

    SettingLogoutDialogListener(SettingMainClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void negativeIntent(DialogInterface dialog) {
        dialog.dismiss();
    }

    @Override
    public void positiveIntent(DialogInterface dialog) {
        // The logout request runs in BackgroundWebIntentService, so it is not tied to this
        // activity, which finishes a few lines below.
        Intent intent = new Intent(BellaTixApplication
                .getInstance().getContext(), BackgroundWebIntentService.class);
        intent.putExtra("api", "mobilelogout");
        intent.putExtra("tokenReq", true);
        // The token is read before logout(false) runs, so the service is given, as overrideToken,
        // the token of the session being ended.
        intent.putExtra("overrideToken", sessionUtil.getSession().getMainLoginInfo().iLoginToken);
        BellaTixApplication.getInstance().getContext().startService(intent);
        sessionUtil.getSession().logout(false);
        epxfragment naviContainer = new epxfragment();
        naviContainer.configureWithContent(EPXLoginFragment
                .newInstance(naviContainer));
        clickListener.settingPage.getActivity().finish();

        // As in ChangeSuccessLogoutClickListener, the login container goes to the root activity as
        // a what = 23 message on rootPauseHandler, sent after finish() is called.
        RootHandlerObj handlerObj = new RootHandlerObj(true, naviContainer);
        Message message = RootContainerActivity.rootPauseHandler
                .obtainMessage();
        message.what = 23;
        message.obj = handlerObj;
        RootContainerActivity.rootPauseHandler.sendMessage(message);
    }
}
