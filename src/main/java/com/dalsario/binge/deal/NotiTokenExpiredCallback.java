/*
 * webUtil callback for the notification dialog. When a request reports an expired token, it asks
 * the root activity to show its expired-token handling.
 */
package com.dalsario.binge.deal;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.api_util.webUtil;

class NotiTokenExpiredCallback implements webUtil.webUtilInterface {
    final AdminNotiDialog notiDialog;

    NotiTokenExpiredCallback(AdminNotiDialog notiDialog) {
        this.notiDialog = notiDialog;
    }

    @Override
    public void expiredTokenCall() {
        BellaTixApplication.getInstance().getRootActivity().showExpiredToken();
    }
}
