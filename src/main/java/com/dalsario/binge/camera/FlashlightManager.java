package com.dalsario.binge.camera;

import android.hardware.Camera;

import java.util.List;

/**
 * Switches the back camera's light for a flash shot: torch on before takePicture, off after it.
 * Cameras that list no torch mode are left as they are.
 */
class FlashlightManager {

	static void turnLightOn(Camera camera) {
		setFlashMode(camera, Camera.Parameters.FLASH_MODE_TORCH);
	}

	static void turnLightOff(Camera camera) {
		setFlashMode(camera, Camera.Parameters.FLASH_MODE_OFF);
	}

	private static void setFlashMode(Camera camera, String mode) {
		if (camera == null) {
			return;
		}
		Camera.Parameters parameters = camera.getParameters();
		List<String> flashModes = parameters.getSupportedFlashModes();
		if (flashModes == null || !flashModes.contains(mode)) {
			return;
		}
		if (!mode.equals(parameters.getFlashMode())) {
			parameters.setFlashMode(mode);
			camera.setParameters(parameters);
		}
	}

}
