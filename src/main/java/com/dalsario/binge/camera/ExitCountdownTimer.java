/*
 * A countdown that ignores its ticks. When it finishes, it sets the camera's submitted flag and
 * shows an alert with the leave-camera message, and the alert's callback holds this timer to reach
 * the camera.
 */
package com.dalsario.binge.camera;

import android.os.CountDownTimer;

import com.dalsario.binge.R;
import com.dalsario.binge.util.Util_ui;

/**
 * When the countdown finishes, flags the camera and shows an alert whose
 * positive button closes the camera screen.
 */
class ExitCountdownTimer extends CountDownTimer {

    final Camera_main camera;

    public ExitCountdownTimer(Camera_main camera_main,
                              long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.camera = camera_main;
    }

    @Override
    public void onFinish() {
        camera.submitted = true;
        Util_ui.getInstance().showAlertDialogByStyle(camera.getActivity(),
                null,
                camera.getString(R.string.leave_camera_msg),
                camera.getString(R.string.exit_camera_render_stay),
                null,
                false,
                false,
                new ExitDialogCallback(this));
    }

    /**
     * Only the end of the countdown matters, so ticks do nothing.
     */
    @Override
    public void onTick(long millisUntilFinished) {
    }
}
