/*
 * Callback for the clear-notifications prompt. Cancel dismisses the dialog. Confirm dismisses it,
 * shows the notification dialog's progress bar if there is one, and posts a clear request for the
 * dialog's current type. The notification dialog receives the server reply.
 */
package com.dalsario.binge.deal;

import android.content.DialogInterface;
import android.view.View;

import com.dalsario.binge.util.MyDialogInterface;

import java.util.HashMap;

class NotiClearConfirmCallback implements MyDialogInterface {
    final NotiDialogClickListener notiDialogOwner;

    NotiClearConfirmCallback(NotiDialogClickListener notiDialogOwner) {
        this.notiDialogOwner = notiDialogOwner;
    }

    @Override
    public void negativeIntent(DialogInterface dialog) {
        dialog.dismiss();
    }

    @Override
    public void positiveIntent(DialogInterface dialog) {
        dialog.dismiss();
        if (notiDialogOwner.notiDialog.progressBar != null)
            this.notiDialogOwner.notiDialog.progressBar.setVisibility(View.VISIBLE);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("type", this.notiDialogOwner.notiDialog.type + "");
        // Relies on the webUtil that NotiDialogClickListener created or replaced before it opened
        // this prompt.
        this.notiDialogOwner.notiDialog.iWebUtil.restopostToServer("resto_clearnotification", map, null, true, notiDialogOwner.notiDialog);
    }
}
