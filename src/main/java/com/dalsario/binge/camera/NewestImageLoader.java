/*
 * Reads the newest image path on whichever thread runs it, stores it on the camera screen, then
 * posts ImageLoadRunnable to the work handler to show it as the thumbnail.
 */
package com.dalsario.binge.camera;

class NewestImageLoader implements Runnable {
    final Camera_main cameraMain;

    NewestImageLoader(Camera_main cameraMain) {
        this.cameraMain = cameraMain;
    }

    @Override
    public void run() {
        // Assigned before posting, because ImageLoadRunnable reads this field rather than
        // receiving the path.
        cameraMain.initialImagePath = cameraMain.getNewestImageData();
        cameraMain.workHandler.post(new ImageLoadRunnable(this));
    }
}
