/*
 * Retry callback for the notification dialog's reload view. It reloads notifications only when the
 * network is reported available; otherwise the tap does nothing.
 */
package com.dalsario.binge.deal;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.widget.ReloadView;

class NotiReloadListener implements ReloadView.ReloadInterface {
    final AdminNotiDialog notiDialog;

    NotiReloadListener(AdminNotiDialog notiDialog) {
        this.notiDialog = notiDialog;
    }

    @Override
    public void reloadIntent() {
        Boolean isNetworkAvailable = commonUtil.isNetworkAvailable(BellaTixApplication.getInstance().getContext());
        if (isNetworkAvailable) {
            this.notiDialog.loadNotifications();
        }
    }
}
