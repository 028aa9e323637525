/*
 * Ties the camera to the preview surface's lifecycle: on creation it cancels autofocus,
 * reschedules the focus timer and attaches the surface, on change it resizes the view and starts
 * the preview with an autofocus, and on destruction it stops focusing and preview and releases the
 * camera. Each callback first checks camera for null, so while the camera is released the surface
 * events do nothing to it.
 */
package com.dalsario.binge.camera;

import android.view.SurfaceHolder;
import android.view.View;
import android.widget.FrameLayout;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;

import java.io.IOException;

class PreviewSurfaceCallback implements SurfaceHolder.Callback {
    final Camera_main cameraMain;

    PreviewSurfaceCallback(Camera_main cameraMain) {
        this.cameraMain = cameraMain;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
        LogUtils.d("Camera_main", "Surface Changed width=" + width + " height="
                + height);
        if (cameraMain.camera != null) {
            View v = cameraMain.rootView.findViewById(R.id.surface_view);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) v
                    .getLayoutParams();
            // Height follows the preview's aspect: screen_w 1080 with a 1280 x 720 preview gives
            // 1080 * 1280 / 720 = 1920, and anything shorter than screen_h is raised to screen_h
            // so the view fills the screen.
            layoutParams.height = cameraMain.screen_w * cameraMain.previewSize.width
                    / cameraMain.previewSize.height;
            if (layoutParams.height < cameraMain.screen_h) {
                layoutParams.height = cameraMain.screen_h;
            }
            layoutParams.width = cameraMain.screen_w;

            v.setLayoutParams(layoutParams);
            v.postInvalidate();

            try {
                cameraMain.camera.startPreview();
                cameraMain.isPreviewing = true;
                // Autofocus is started only when getFocusMode returns a non-empty mode.
                if (!cameraMain.getFocusMode().isEmpty())
                    cameraMain.camera.autoFocus(cameraMain.autoFocusCallback);
            } catch (Exception e) {
                // Any failure starting the preview releases and nulls the camera, so the other
                // callbacks and the focus task skip it.
                LogUtils.i("Camera_main", "ecamera_preview_fail________e+" + e);
                commonUtil.showToast(R.string.camera_preview_fail);
                cameraMain.camera.release();
                cameraMain.camera = null;
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        LogUtils.i("Camera_main", "surfaceCreated");
        try {
            if (cameraMain.camera != null) {
                // setPreviewDisplay has to be called here, since the preview is started in
                // surfaceChanged, which Android calls after surfaceCreated.
                cameraMain.camera.cancelAutoFocus();
                cameraMain.scheduleFocus();
                cameraMain.camera.setPreviewDisplay(holder);
            }
        } catch (IOException e) {
            // An IOException here is reported to the user as the camera being used by another app.
            cameraMain.camera.release();
            cameraMain.camera = null;
            e.printStackTrace();
            commonUtil.showToast(R.string.f_camera_used_by_other_app);
            LogUtils.i("Camera_main", "e____" + e);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        LogUtils.i("Camera_main", "surfaceDestroyed______");
        if (cameraMain.camera != null) {
            // Focusing and the preview are stopped before release, and camera is nulled so later
            // callbacks and the focus task find no camera.
            cameraMain.cancelFocus();
            if (cameraMain.isPreviewing) {
                cameraMain.camera.stopPreview();
                cameraMain.isPreviewing = false;
            }
            cameraMain.camera.release();
            cameraMain.camera = null;
        }
    }
}
