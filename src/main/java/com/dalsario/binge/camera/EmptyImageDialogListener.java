/*
 * Handler for the camera screen's confirm dialog: confirming empties the app's private image
 * directory and finishes the activity, while cancelling only dismisses the dialog.
 */
package com.dalsario.binge.camera;

import android.content.DialogInterface;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.util.MyDialogInterface;
import com.dalsario.commonlibrary.util.ImageProcessUtil;

class EmptyImageDialogListener implements MyDialogInterface {
    final Camera_main cameraMain;

    EmptyImageDialogListener(Camera_main cameraMain) {
        this.cameraMain = cameraMain;
    }

    @Override
    public void positiveIntent(DialogInterface dialog) {
        // The directory is emptied before finishing, so the screen closes with no stored private
        // images left behind.
        ImageProcessUtil.getInstance().emptyPrivateImageDirectory(
                BellaTixApplication.getInstance().getApplicationContext());
        cameraMain.getActivity().finish();
        dialog.dismiss();
    }

    @Override
    public void negativeIntent(DialogInterface dialog) {
        dialog.dismiss();
    }
}
