/*
 * Shows a caller-supplied Camera's preview on this surface and drives it from the surface
 * callbacks: creation cancels autofocus, posts the autofocus runnable 2 s later and attaches the
 * display; a change restarts the preview at 90 degrees with the frame callback; destruction
 * removes any pending autofocus post. The camera is never opened or released here.
 */
package com.dalsario.binge.qr;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.dalsario.commonlibrary.basicsUtil.LogUtils;

import java.io.IOException;

public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    Camera camera;
    private SurfaceHolder holder;
    private Camera.PreviewCallback previewCallback;
    Camera.AutoFocusCallback autoFocusCallback;
    Handler handler;
    /**
     * The runnable receives this view at construction; camera, handler and autoFocusCallback are
     * package-visible.
     */
    Runnable autoFocusRunnable = new AutoFocusRunnable(this);

    public CameraPreview(Context context, Camera camera, Camera.PreviewCallback previewCb, Camera.AutoFocusCallback autoFocusCb) {
        super(context);
        this.camera = camera;
        previewCallback = previewCb;
        autoFocusCallback = autoFocusCb;

        // Install a SurfaceHolder.Callback so we get notified when the
        // underlying surface is created and destroyed.
        holder = getHolder();
        holder.addCallback(this);
        // Push buffers are needed for camera preview before Android 3.0 and ignored from then on.
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    private void scheduleAutoFocus() {
        // The handler is created on first use and bound to the calling thread's looper.
        if (handler == null) {
            handler = new Handler();
        }
        if (autoFocusRunnable != null) {
            handler.postDelayed(autoFocusRunnable, 2000L);
        }
    }

    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // With a null camera nothing is scheduled or attached.
            if (camera != null) {
                camera.cancelAutoFocus();
                scheduleAutoFocus();
                camera.setPreviewDisplay(holder);
            }
        } catch (IOException e) {
            LogUtils.d("DBG", "Error setting camera preview: "
                    + e.getMessage());
        }
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        if (handler != null && autoFocusRunnable != null) {
            // Removing the pending post keeps the autofocus runnable from running after the
            // surface is gone.
            handler.removeCallbacks(autoFocusRunnable);
        }
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        if (this.holder.getSurface() == null){
            // preview surface does not exist
            return;
        }
        // stop preview before making changes
        try {
            // Stopping a preview that is not running may throw, so errors are ignored before
            // restarting.
            camera.stopPreview();
        } catch (Exception e){
            // ignore: tried to stop a non-existent preview
        }
        try {
            // start preview with new settings
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(this.holder);
            camera.setPreviewCallback(previewCallback);
            camera.startPreview();

        } catch (Exception e){
            LogUtils.d("DBG", "Error starting camera preview: " + e.getMessage());
        }
    }
}
