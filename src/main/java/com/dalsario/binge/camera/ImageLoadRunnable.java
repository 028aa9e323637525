/*
 * Second half of the newest-image lookup: it loads the path stored by NewestImageLoader into the
 * camera screen's thumbnail view.
 */
package com.dalsario.binge.camera;

import com.dalsario.binge.util.LoadPicUtil;

class ImageLoadRunnable implements Runnable {
    final NewestImageLoader loader;

    ImageLoadRunnable(NewestImageLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        if (loader.cameraMain.initialImagePath != null)
            LoadPicUtil.loadByUrl(loader.cameraMain, "file://" + loader.cameraMain.initialImagePath)
                    .into(loader.cameraMain.thumbnailView);
    }
}
