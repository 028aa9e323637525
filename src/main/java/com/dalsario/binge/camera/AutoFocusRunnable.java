/*
 * Periodic autofocus task: each run asks the open camera to focus, reporting to the screen's
 * autofocus callback, then posts the screen's focus runnable to the timer handler again four
 * seconds later.
 */
package com.dalsario.binge.camera;

import com.dalsario.commonlibrary.basicsUtil.LogUtils;

class AutoFocusRunnable implements Runnable {
    final Camera_main cameraMain;

    AutoFocusRunnable(Camera_main cameraMain) {
        this.cameraMain = cameraMain;
    }

    public void run() {
        LogUtils.d("Camera_Timer", "Autofocus" + cameraMain.camera);
        if (cameraMain.camera != null) {
            try {
                cameraMain.camera.autoFocus(cameraMain.autoFocusCallback);
            } catch (Exception e) {
                LogUtils.i("Camera_main", "e========" + e.getMessage());
                // A failed autoFocus call returns before rescheduling, so the timed focus loop
                // stops here.
                return;
            }
        }
        // Also reached when no camera is open, so the loop keeps ticking every 4000 ms while
        // camera is null.
        cameraMain.timerHandler.postDelayed(cameraMain.focusRunnable, 4000);
    }
}
