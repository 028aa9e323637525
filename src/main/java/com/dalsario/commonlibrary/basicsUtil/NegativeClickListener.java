/*
 * Adapts a CustomerDialogInterface to a dialog button listener and forwards clicks to
 * negativeIntent. A null callback makes the click do nothing here.
 */
package com.dalsario.commonlibrary.basicsUtil;

import android.content.DialogInterface;

class NegativeClickListener implements DialogInterface.OnClickListener {
    private final CustomerDialogInterface callback;
    NegativeClickListener(CustomerDialogInterface listener) {
        callback = listener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if(callback != null){
            callback.negativeIntent(dialogInterface);
        }
    }
}
