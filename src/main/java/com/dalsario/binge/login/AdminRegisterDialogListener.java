/*
 * Answers both buttons of an admin registration dialog the same way, by dismissing the dialog and
 * doing nothing else.
 */
package com.dalsario.binge.login;

import android.content.DialogInterface;

import com.dalsario.binge.util.MyDialogInterface;

class AdminRegisterDialogListener implements MyDialogInterface {
    final AdminRegisterPage page;

    AdminRegisterDialogListener(AdminRegisterPage page) {
        this.page = page;
    }

    @Override
    public void negativeIntent(DialogInterface dialog) {
        dialog.dismiss();
    }

    @Override
    public void positiveIntent(DialogInterface dialog) {
        dialog.dismiss();
    }
}
