/*
 * Handles a captured JPEG: sends an analytics event, restarts the preview, decodes the bytes, and
 * cuts a square out of the frame (camera 0: cropped, capped at 1280 and rotated 90 degrees; camera
 * 1: mirrored and rotated in the same pass). The square is saved through the screen's img helper
 * and its path is appended to the photo strip, whose change also refreshes the right navigation
 * button.
 */
package com.dalsario.binge.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;

import java.io.File;
import java.util.HashMap;

class PictureTakenCallback implements Camera.PictureCallback {
    final Camera_main cameraMain;

    PictureTakenCallback(Camera_main cameraMain) {
        this.cameraMain = cameraMain;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        HashMap<String, String> map = new HashMap<>();
        map.put("camera", cameraMain.cameraId + "");
        if (cameraMain.fromWhere.equalsIgnoreCase("post_cheese")) {
            commonUtil.MobclickAgentSend("postcheese_choosepicture", map);
        } else if (cameraMain.fromWhere.equalsIgnoreCase("post_food")) {
            commonUtil.MobclickAgentSend("postfood_choosepicture", map);
        }
        // The preview is restarted right away, before the decode and save, so the viewfinder comes
        // back first.
        camera.startPreview();
        Bitmap sourceBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        LogUtils.d("Camera_main", "Width=" + sourceBitmap.getWidth() + "; Height=" + sourceBitmap.getHeight());
        Bitmap scaledDownBitmap;
        int angle = 0;
        if (cameraMain.cameraId == 0) {
            try {
                // The crop starts 44/320 of the image height in from the left: a 1920 x 1080 frame
                // gives adjust = 1080 * 44 / 320 = 148 and edge = 1080, so columns 148 to 1227 are
                // kept.
                int adjust = (sourceBitmap.getHeight() * 44) / 320;
                int edge = Math.min(sourceBitmap.getWidth(), sourceBitmap.getHeight());
                Bitmap croppt = Bitmap.createBitmap(sourceBitmap, adjust, 0, edge, edge);
                // Only squares larger than 1280 are scaled down; smaller ones keep their size.
                if(edge > 1280) {
                    croppt = Bitmap.createScaledBitmap(croppt, 1280, 1280, true);
                }
                scaledDownBitmap = croppt;
                angle = 90;
            } catch (Exception e) {
                LogUtils.i("Camera_main", "pictureCallback create bitmap error" + e);
                return;
            }
        } else {
            LogUtils.d("Camera_main", "Resizing front camera");
            int adjust = sourceBitmap.getWidth();
            // The offset removes the toolbar's share of the screen height from the width: for
            // width 1920, height 1080, toolbar 150 and screen_h 1920, ratio is 0.078 and adjust =
            // 1920 - 150 - 1080 = 690.
            float ratio = (float)cameraMain.toolbar.getHeight() / (float)cameraMain.screen_h;
            int edge = Math.min(sourceBitmap.getWidth(), sourceBitmap.getHeight());
            adjust = adjust - (int)(ratio * adjust) - edge;
            // mirror the front camera image and turn it upright
            Matrix m = new Matrix();
            m.preScale(-1, 1);
            m.postRotate(90);
            // The matrix is applied by createBitmap, so this square is already mirrored and
            // upright and angle stays 0.
            Bitmap croppt = Bitmap.createBitmap(sourceBitmap, adjust, 0, edge, edge, m, true);
            scaledDownBitmap = croppt;
        }

        // Only the camera 0 square needs the separate 90 degree rotation.
        if(angle != 0)
            scaledDownBitmap = cameraMain.bitmapUtil.rotate(scaledDownBitmap, angle, null);
        File imagepath = cameraMain.img
                .takePictureSave(scaledDownBitmap,
                        BellaTixApplication.getInstance().getContext(), "tt", 80);
        // The bitmap is recycled right after saving; a null path means the save failed and the
        // strip stays unchanged.
        scaledDownBitmap.recycle();
        if (imagepath != null) {
            cameraMain.photoAdapter.appendDataList(imagepath.getAbsolutePath(), false);
            cameraMain.photoAdapter.notifyDataSetChanged();
            cameraMain.setRightNavButton();
        }

    }
}
