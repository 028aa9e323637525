package com.dalsario.binge.camera;

import android.view.KeyEvent;
import android.view.View;

import com.dalsario.commonlibrary.basicsUtil.LogUtils;

/**
 * Handles the back key on the camera screen: releasing it triggers the
 * camera's exit handling. All key events are consumed.
 */
class CameraKeyListener implements View.OnKeyListener {
    final Camera_main camera;

    CameraKeyListener(Camera_main camera_main) {
        this.camera = camera_main;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        LogUtils.d("Camera_main", "(event==" + event);

        // Only the back key's release calls confirmExit. The press and any other back action are
        // ignored, so one tap triggers it once.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getAction() != KeyEvent.ACTION_DOWN)) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                camera.confirmExit();
            }
        }
        // Every key is consumed, back included, so nothing reaches other key handling.
        return true;
    }
}
