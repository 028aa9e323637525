/*
 * Dialog callback that closes the dialog on the positive choice and leaves it open on the negative
 * one.
 */
package com.dalsario.binge.api_util;

import android.content.DialogInterface;

import com.dalsario.binge.util.MyDialogInterface;

class DismissDialogCallback implements MyDialogInterface {
    @Override
    public void negativeIntent(DialogInterface dialog) {
        // Do nothing
    }
    @Override
    public void positiveIntent(DialogInterface dialog) {
        dialog.dismiss();
    }
}
