/*
 * webUtil callback created by NotiDialogClickListener. On an expired token it calls the root
 * activity's showExpiredToken, the same as NotiTokenExpiredCallback.
 */
package com.dalsario.binge.deal;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.api_util.webUtil;

class NotiWebUtilCallback implements webUtil.webUtilInterface {
    final NotiDialogClickListener clickListener;

    NotiWebUtilCallback(NotiDialogClickListener clickListener) {
        this.clickListener = clickListener;
    }


    @Override
    public void expiredTokenCall() {
        BellaTixApplication.getInstance().getRootActivity().showExpiredToken();
    }
}
