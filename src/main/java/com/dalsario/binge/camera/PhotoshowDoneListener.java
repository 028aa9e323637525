/*
 * Finish handler for the photo viewer: hands photoPaths back under "delete" through the modal
 * container; this handler itself does not finish the activity.
 */
package com.dalsario.binge.camera;

import android.content.Intent;
import android.view.View;

import com.dalsario.binge.Container.ModalActivityContainer;

import java.util.ArrayList;

class PhotoshowDoneListener implements View.OnClickListener {
    final CameraPhotoshow photoshow;

    PhotoshowDoneListener(CameraPhotoshow photoshow) {
        this.photoshow = photoshow;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        // photoPaths must actually be an ArrayList, or this cast fails.
        intent.putStringArrayListExtra("delete", (ArrayList<String>) photoshow.photoPaths);
        ((ModalActivityContainer) photoshow.getActivity()).passResultBack(intent);
    }
}
