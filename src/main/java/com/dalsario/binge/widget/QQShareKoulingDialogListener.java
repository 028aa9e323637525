/*
 * Handles the answer to the share_qq confirmation dialog. Confirming copies copyStr from
 * shareKouLingData to the clipboard before ShareQQKoulingIntent runs, and declining clears the
 * clipboard text. ShareButtonClickListener creates the clipboard before it shows this dialog.
 */
package com.dalsario.binge.widget;

import android.content.DialogInterface;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.util.MyDialogInterface;

class QQShareKoulingDialogListener implements MyDialogInterface{
    final ShareButtonClickListener shareButtonListener;

    QQShareKoulingDialogListener(ShareButtonClickListener shareButtonListener){
        this.shareButtonListener = shareButtonListener;
    }

    @Override
    public void positiveIntent(DialogInterface dialog) {
        dialog.dismiss();
        shareButtonListener.shareView.clipboard.setText(shareButtonListener.shareView.shareKouLingData.getString("copyStr"));
        BellaTixApplication.getInstance().getRootActivity().ShareQQKoulingIntent(shareButtonListener.shareView.shareKouLingData);
    }

    @Override
    public void negativeIntent(DialogInterface dialog) {
        shareButtonListener.shareView.clipboard.setText(null);
    }
}
