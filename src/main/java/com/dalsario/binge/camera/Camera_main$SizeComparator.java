/*
 * Orders camera sizes by pixel area, smallest first: 640x480 (307200 pixels) sorts before 1280x720
 * (921600), and equal areas compare equal whatever their shape.
 */
package com.dalsario.binge.camera;

import android.hardware.Camera;

import java.util.Comparator;

public class Camera_main$SizeComparator implements Comparator<Camera.Size> {
   final Camera_main cameraMain;

   public Camera_main$SizeComparator(Camera_main cameraMain) {
      this.cameraMain = cameraMain;
   }

   @Override
   public int compare(Camera.Size size, Camera.Size size1) {
      int i = size.width * size.height;
      int j = size1.width * size1.height;
      return Integer.valueOf(i).compareTo(Integer.valueOf(j));
   }
}
