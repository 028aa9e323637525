/*
 * Holds one preview size together with the picture size matched to it, so a size search can return
 * both as a pair.
 */
package com.dalsario.binge.camera;

import android.hardware.Camera;

public class Camera_main$CameraPictureSizeMapping {
   public Camera.Size cameraSize;
   public Camera.Size pictureSize;
   final Camera_main cameraMain;

   public Camera_main$CameraPictureSizeMapping(Camera_main cameraMain) {
      this.cameraMain = cameraMain;
   }
}
