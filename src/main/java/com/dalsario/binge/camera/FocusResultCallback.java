/*
 * Autofocus completion callback that only logs whether focusing succeeded; it does no retry, since
 * repeated focusing comes from the timed focus runnable.
 */
package com.dalsario.binge.camera;

import android.hardware.Camera;

import com.dalsario.commonlibrary.basicsUtil.LogUtils;

class FocusResultCallback implements Camera.AutoFocusCallback {
    final Camera_main cameraMain;

    FocusResultCallback(Camera_main cameraMain) {
        this.cameraMain = cameraMain;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        if (success)
            LogUtils.i("Camera_main", "onAutoFocus success!");
        else
            LogUtils.i("Camera_main", "onAutoFocus failed!");
    }
}
