/*
 * Click handler for the notification dialog's left button. It opens a clear-all confirmation only
 * when the list has items and a toolbar config exists.
 */
package com.dalsario.binge.deal;

import android.view.View;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.webUtil;
import com.dalsario.binge.util.Util_ui;

class NotiDialogClickListener implements View.OnClickListener {
    final AdminNotiDialog notiDialog;

    NotiDialogClickListener(AdminNotiDialog notiDialog) {
        this.notiDialog = notiDialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.adminnoti_dia_btn_left:
                // A missing or empty adapter means there is nothing to clear, so the click is
                // ignored.
                if (notiDialog.adapter != null && notiDialog.adapter.getCount() != 0) {
                    if (notiDialog.toolbarConfig == null) {
                        return;
                    }
                    // Builds a new webUtil when none exists or when checkWebUtil returns true, so
                    // NotiClearConfirmCallback always has one to post with.
                    if (notiDialog.iWebUtil == null || notiDialog.iWebUtil.checkWebUtil())
                        notiDialog.iWebUtil = new webUtil(new NotiWebUtilCallback(this));
                    // The prompt is attached to the toolbar's root; confirming it runs
                    // NotiClearConfirmCallback with this listener as owner.
                    Util_ui.getInstance().showAlertDialogByStyle(notiDialog.toolbarConfig.getRoot(),
                            notiDialog.context.getString(R.string.clear_alter_title),
                            notiDialog.context.getString(R.string.list_contant_clear),
                            notiDialog.context.getString(R.string.confirm),
                            notiDialog.context.getString(R.string.cancel),
                            true, false, new NotiClearConfirmCallback(this));
                }
                break;
        }

    }
}
