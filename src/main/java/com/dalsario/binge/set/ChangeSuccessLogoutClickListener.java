/*
 * Logs the session out and hands a login screen to the root activity through its static pause
 * handler instead of pushing it directly.
 */
package com.dalsario.binge.set;

import android.os.Message;
import android.view.View;

import com.dalsario.binge.Container.epxfragment;
import com.dalsario.binge.RootContainerActivity;
import com.dalsario.binge.ahandler.RootHandlerObj;
import com.dalsario.binge.api_util.sessionUtil;
import com.dalsario.binge.login.EPXLoginFragment;

class ChangeSuccessLogoutClickListener implements View.OnClickListener {


    private final ChangeSuccessPage page;

    ChangeSuccessLogoutClickListener(ChangeSuccessPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        sessionUtil.getSession().logout(false);
        epxfragment naviContainer = new epxfragment();
        naviContainer.configureWithContent(EPXLoginFragment
                .newInstance(naviContainer));

        page.getActivity().finish();
        // The login container travels as a RootHandlerObj in a message with what = 23. The message
        // is taken from rootPauseHandler.obtainMessage(), so that handler is its target, and it is
        // sent after this activity's finish() call.
        RootHandlerObj handlerObj = new RootHandlerObj(true, naviContainer);
        Message message = RootContainerActivity.rootPauseHandler
                .obtainMessage();
        message.what = 23;
        message.obj = handlerObj;
        RootContainerActivity.rootPauseHandler.sendMessage(message);
    }

}
