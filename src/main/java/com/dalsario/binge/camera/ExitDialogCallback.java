/*
 * Alert callback for the camera exit prompt. The positive choice closes the camera's activity,
 * reached through the timer's camera field, and the negative choice does nothing.
 */
package com.dalsario.binge.camera;
import com.dalsario.binge.R;

import android.content.DialogInterface;
import android.os.Build;

import com.dalsario.binge.RootContainerActivity;
import com.dalsario.binge.util.MyDialogInterface;

class ExitDialogCallback implements MyDialogInterface {
    final ExitCountdownTimer timer;

    ExitDialogCallback(ExitCountdownTimer timer) {
        this.timer = timer;
    }

    @Override
    public void positiveIntent(DialogInterface dialog) {
        // close the camera screen
        timer.camera.getActivity().finish();
        // Overriding the transition right after finish sets the closing animation, only from
        // Honeycomb on and while removeActivityAnimation is false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            if (!RootContainerActivity.removeActivityAnimation)
                timer.camera.getActivity().overridePendingTransition(
                        R.anim.anim_0,
                        R.anim.anim_3);
        }
        dialog.cancel();

    }

    @Override
    public void negativeIntent(DialogInterface dialog) {
    }
}
