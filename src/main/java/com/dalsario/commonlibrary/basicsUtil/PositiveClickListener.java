package com.dalsario.commonlibrary.basicsUtil;

import android.content.DialogInterface;

/**
 * Adapts a CustomerDialogInterface to a dialog button listener and forwards clicks to
 * positiveIntent. A null callback makes the click do nothing here.
 */
class PositiveClickListener implements DialogInterface.OnClickListener {
    private final CustomerDialogInterface callback;
    PositiveClickListener(CustomerDialogInterface listener) {
        callback = listener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if(callback != null){
            callback.positiveIntent(dialogInterface);
        }
    }
}
