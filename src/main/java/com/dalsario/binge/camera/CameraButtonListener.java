/*
 * Single click handler for the camera screen's buttons, dispatched by view id: it toggles the
 * shared flash flag, takes a picture, swaps between camera ids 0 and 1, opens the album picker, or
 * finishes the activity. Every case reads and writes the camera screen's fields directly (camera,
 * cameraId, isPreviewing, pendingUpdate), the same fields the surface callback and the picture
 * callback use, so changes here must keep them consistent. Id 0 is the camera with the flash
 * button; id 1 hides it and never fires the flash.
 */
package com.dalsario.binge.camera;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Build;
import android.view.SurfaceHolder;
import android.view.View;

import com.dalsario.binge.Container.ModalActivityContainer;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.RootContainerActivity;
import com.dalsario.binge.albumpage.AlbumsActivity;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.util.Util_ui;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;

import java.io.IOException;
import java.util.HashMap;

class CameraButtonListener implements View.OnClickListener {
    final Camera_main cameraMain;

    CameraButtonListener(Camera_main cameraMain) {
        this.cameraMain = cameraMain;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            /**
             * switch the flash mode between on and off
             */
            case R.id.camera_switch_button:
                // Only toggles while a camera is open; flashOn is static on Camera_main, so every
                // instance of the screen sees the same setting.
                if (cameraMain.camera != null) {
                    LogUtils.i("Camera_main", "parameters.getFlashMode()______________"
                            + cameraMain.cameraParameters.getFlashMode());
                    // Flipping the flag only changes the button background here; the light itself
                    // is switched on at capture time.
                    Camera_main.flashOn = Camera_main.flashOn ? false : true;
                    if (Camera_main.flashOn) {
                        commonUtil.setBackgroundBitmap(cameraMain.switchCameraButton, R.drawable.flash_on_back);
                    } else {
                        commonUtil.setBackgroundBitmap(cameraMain.switchCameraButton, R.drawable.flash_off_back);
                    }

                }
                break;

            /**
             * capture and take the picture and if flash mode is on then the
             * picture will be taken by using the built in camera flashlight
             */
            case R.id.camera_capture_button:
                LogUtils.i("Camera_main", "takeclick___________");
                // A missing adapter counts as zero photos.
                int size = cameraMain.photoAdapter != null ? cameraMain.photoAdapter.getItemCount() : 0;
                // With three photos already in the strip (3 > 2) the click only shows a toast, so
                // the strip never grows past three from this button.
                if (size > 2) {
                    commonUtil.showToast(cameraMain.getString(R.string.maximum_photoes_allowed));
                    return;
                }

                // Camera 0 path: pendingUpdate is set before takePicture so a second tap is
                // ignored while a capture is in flight; this handler clears it again only when the
                // capture throws.
                if (cameraMain.camera != null && !cameraMain.pendingUpdate && cameraMain.cameraId == 0) {
                    cameraMain.pendingUpdate = true;
                    LogUtils.i("Camera_main", "takeclick___________cameraId" + cameraMain.cameraId);
                    try {

                        // With flash on, the light is lit one second before the shot and turned
                        // off half a second after takePicture returns; both sleeps block the
                        // thread running onClick.
                        if (Camera_main.flashOn) {
                            FlashlightManager.turnLightOn(cameraMain.camera);
                            Thread.sleep(1000);
                            cameraMain.camera.takePicture(null, null, cameraMain.pictureCallback);
                            Thread.sleep(500);
                            FlashlightManager.turnLightOff(cameraMain.camera);
                            LogUtils.i("Camera_main", "takeclick___________1");
                        } else {
                            cameraMain.camera.takePicture(null, null, cameraMain.pictureCallback);
                            LogUtils.i("Camera_main", "takeclick___________2");
                        }
                    } catch (Exception e) {
                        cameraMain.pendingUpdate = false;
                        LogUtils.i("Camera_main", "e______" + e);
                    }
                } else if (cameraMain.camera != null && cameraMain.cameraId == 1) {
                    try {
                        cameraMain.camera.takePicture(null, null,cameraMain.pictureCallback);
                    } catch (Exception e) {
                        LogUtils.i("Camera_main", "e______" + e);
                    }
                }
                break;

            /**
             * switch between front and back camera
             */
            case R.id.camera_gallery_button:
                /**
                 * set the id of the camera to the opposite camera of the current camera
                 */
                HashMap<String, String> map = new HashMap<>();
                // Toggle: id 1 becomes 0 (flash button shown, background restored from flashOn)
                // and anything else becomes 1 (flash button hidden); the analytics "back" entry is
                // "false" when moving to 0 and "true" when moving to 1.
                if (cameraMain.cameraId == 1) {
                    cameraMain.cameraId = 0;
                    map.put("back", "false");
                    /**
                     * show the camera flash mode switch button if the camera is back facing camera
                     */
                    cameraMain.switchCameraButton.setVisibility(View.VISIBLE);
                    if (Camera_main.flashOn) commonUtil.setBackgroundBitmap(cameraMain.switchCameraButton, R.drawable.flash_on_back);
                    else commonUtil.setBackgroundBitmap(cameraMain.switchCameraButton, R.drawable.flash_off_back);
                } else {
                    cameraMain.cameraId = 1;
                    map.put("back", "true");
                    /**
                     * hide the camera flash mode switch button if the camera is front facing camera
                     */
                    cameraMain.switchCameraButton.setVisibility(View.GONE);
                }
                // fromWhere must be non-null here; only the post_cheese and post_food flows send
                // the switch event.
                if (cameraMain.fromWhere.equalsIgnoreCase("post_cheese")) {
                    commonUtil.MobclickAgentSend("postcheese_switchcamera", map);
                } else if (cameraMain.fromWhere.equalsIgnoreCase("post_food")) {
                    commonUtil.MobclickAgentSend("postfood_switchcamera", map);
                }

                /**
                 * stop the preview if the preview is on
                 */
                if (cameraMain.isPreviewing) {
                    cameraMain.camera.stopPreview();
                    cameraMain.isPreviewing = false;
                }

                /**
                 * release the current camera and reopen with the opposite camera
                 */
                cameraMain.camera.release();
                cameraMain.camera = Camera.open(cameraMain.cameraId);

                // configureCamera must run before the sizing below because it sets previewSize; on
                // an IOException the camera is released, and the null check below skips restarting
                // the preview if camera was cleared.
                try {
                    cameraMain.configureCamera(cameraMain.camera);
                    cameraMain.camera.setPreviewDisplay(cameraMain.surfaceHolder);
                } catch (IOException e) {
                    cameraMain.releaseCamera();
                    e.printStackTrace();
                    LogUtils.i("Camera_main", "e______" + e);
                }
                if (cameraMain.camera != null) {
                    // The preview width is set against the screen width as a height: for screen_w
                    // 1080 and a 1920x1080 preview, 1080 * 1920 / 1080 gives 1920.
                    cameraMain.previewHeight = cameraMain.screen_w * cameraMain.previewSize.width / cameraMain.previewSize.height;
                    Util_ui.getInstance().modifyViewWidthHeight(cameraMain.surfaceView, cameraMain.screen_w, cameraMain.previewHeight);
                    cameraMain.surfaceView.postInvalidate();
                    cameraMain.surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
                    // The surface callback is registered again so the new camera follows later
                    // surface changes.
                    cameraMain.surfaceHolder.addCallback(cameraMain.surfaceCallback);
                    // Preview restarts only after the view has been resized and the holder set up.
                    cameraMain.camera.startPreview();
                    cameraMain.isPreviewing = true;
                }
                break;

            case R.id.camera_thumbnail:
                // Before leaving for the album the preview is stopped and the camera released and
                // nulled, so the surface callbacks find no camera while the album is shown.
                if (cameraMain.isPreviewing) {
                    cameraMain.camera.stopPreview();
                    cameraMain.isPreviewing = false;
                }
                if (cameraMain.camera != null) {
                    cameraMain.camera.release();
                    cameraMain.camera = null;
                }
                Intent intent = new Intent(BellaTixApplication.getInstance().getContext(), ModalActivityContainer.class);
                intent.putExtra("contentFragment", "com.dalsario.binge.albumpage.AlbumsActivity");
                AlbumsActivity.setIntentExtraData(intent, "imageshow", 3, false, false);
                // Request code 111 identifies the album's result when it comes back to the camera
                // screen.
                cameraMain.startActivityForResult(intent, 111);
                // The fade transition is applied only on API 11 and up and only when the global
                // removeActivityAnimation flag is off.
                if (Build.VERSION.SDK_INT >= 11) {
                    if (!RootContainerActivity.removeActivityAnimation) {
                        cameraMain.getActivity().overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
                    }
                }
                break;

            case R.id.finish_button:
                cameraMain.getActivity().finish();
                break;
        }
    }
}
