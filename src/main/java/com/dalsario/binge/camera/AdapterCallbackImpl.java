/*
 * Bridges the photo strip adapter's callbacks back to the camera screen: a tapped item's path
 * opens the photo detail view, and a drag start hands the row to the screen's item touch helper.
 */
package com.dalsario.binge.camera;

import android.support.v7.widget.RecyclerView;

class AdapterCallbackImpl implements CameraItemRecyadapter.CameraRecycleAdapterInterface {
    final Camera_main cameraMain;

    AdapterCallbackImpl(Camera_main cameraMain) {
        this.cameraMain = cameraMain;
    }

    @Override
    public void itemDetail(String path) {
        cameraMain.showPhotoDetail(path);
    }

    @Override
    public void onDragStarted(RecyclerView.ViewHolder item) {
        // The holder goes straight to the shared itemTouchHelper, which must already exist on the
        // camera screen when a long press arrives.
        cameraMain.itemTouchHelper.startDrag(item);
    }
}
