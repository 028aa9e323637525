package com.dalsario.binge.camera;

import android.view.View;

/**
 * Click handler that triggers the camera's exit handling.
 */
class CameraClickListener implements View.OnClickListener {
    final Camera_main camera;

    CameraClickListener(Camera_main camera_main) {
        this.camera = camera_main;
    }

    /**
     * Any click goes straight to confirmExit, with no checks here.
     */
    @Override
    public void onClick(View v) {
        camera.confirmExit();
    }

}
