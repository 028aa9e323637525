/*
 * Handles the splash exit dialog. The positive button dismisses it, finishes LogoActivity and ends
 * the process with System.exit(0). The negative button does nothing.
 */
package com.dalsario.binge.logo;

import android.content.DialogInterface;

import com.dalsario.binge.util.MyDialogInterface;

class LogoExitDialogListener implements MyDialogInterface
{
LogoActivity activity;

    LogoExitDialogListener(LogoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void positiveIntent( DialogInterface dialogStop )
    {
        dialogStop.dismiss();
        activity.finish();
        System.exit(0);
    }

    @Override
    public void negativeIntent( DialogInterface dialogStop )
    {
    }
}
