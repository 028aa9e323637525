/*
 * Dialog handler whose positive button dismisses the dialog and then pops the current content
 * fragment. The negative button does nothing, not even dismiss.
 */
package com.dalsario.binge.feedResto;

import android.content.DialogInterface;

import com.dalsario.binge.util.MyDialogInterface;

class PopFragmentDialogListener implements MyDialogInterface {
    final AdminReplayPage page;

    PopFragmentDialogListener(AdminReplayPage page) {
        this.page = page;
    }

    @Override
    public void negativeIntent(DialogInterface dialogInterface) {
    }

    @Override
    public void positiveIntent(DialogInterface dialogInterface) {
        dialogInterface.dismiss();
        page.toolbarConfig.popContentFragment();
    }
}
