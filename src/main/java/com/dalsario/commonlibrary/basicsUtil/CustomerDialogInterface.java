/*
 * Callback pair invoked by dialog buttons, each receiving the clicked dialog.
 */
package com.dalsario.commonlibrary.basicsUtil;

import android.content.DialogInterface;

public interface CustomerDialogInterface {
    void negativeIntent(DialogInterface dialog);
    void positiveIntent(DialogInterface dialog);

}
