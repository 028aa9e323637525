/*
 * Cancels the QR dialog's inner dialog on click, doing nothing if it has not been created.
 */
package com.dalsario.binge.widget;

import android.view.View;

class QrShowDialogClickListener implements View.OnClickListener {

    final QrShowDialog dialog;

    QrShowDialogClickListener(QrShowDialog d) {
        this.dialog = d;
    }

    @Override
    public void onClick(View v) {
        if(dialog.dialog != null) {
            dialog.dialog.cancel();
        }
    }
}
