/*
 * Runs one autofocus pass on the preview's camera, with the preview's autoFocusCallback as
 * listener, then posts the preview's autoFocusRunnable on its handler to run again after 2000 ms.
 */
package com.dalsario.binge.qr;

import com.dalsario.commonlibrary.basicsUtil.LogUtils;

class AutoFocusRunnable implements Runnable
{

    AutoFocusRunnable(final CameraPreview paramCameraPreview)
    {
        preview = paramCameraPreview;
    }

    public void run()
    {
        LogUtils.d("Camera_Timer", (new StringBuilder("Autofocus")).append(preview.camera).toString());
        // A null camera skips focusing but still falls through to the rescheduling.
        if (preview.camera != null)
        {
            try
            {
                preview.camera.autoFocus(preview.autoFocusCallback);
            }
            catch (Exception exception)
            {
                LogUtils.d("Camera_Timer", "Autofocus exception!!!");
                // a failed autofocus stops the periodic rescheduling
                return;
            }
        }
        preview.handler.postDelayed(preview.autoFocusRunnable, 2000L);
    }

    final CameraPreview preview;
}
