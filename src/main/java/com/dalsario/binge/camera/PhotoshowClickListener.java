/*
 * Click handler for the photo viewer: the button with id camera_photoshow_button_done asks through
 * a confirm dialog to delete the current page's photo, and the three thumbnail ids move the pager
 * to the position stored in their tag.
 */
package com.dalsario.binge.camera;

import android.view.View;

import com.dalsario.binge.R;
import com.dalsario.binge.util.Util_ui;

import java.io.File;

class PhotoshowClickListener implements View.OnClickListener {
    final CameraPhotoshow photoshow;

    PhotoshowClickListener(CameraPhotoshow photoshow) {
        this.photoshow = photoshow;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.camera_photoshow_button_done:
                File photo = (File) photoshow.photoFiles.get(photoshow.currentPage);
                // The dialog is offered only when the current page's file still exists on disk.
                if(new File(photo.getAbsolutePath()).exists()) {
                    // The dialog is built once with DeleteDialogListener and kept on photoshow;
                    // later clicks just show it again.
                    if (photoshow.dialog == null)
                        photoshow.dialog = Util_ui.getInstance().showAlertDialogByStyle(
                                photoshow.getActivity(), null,
                                photoshow.getString(R.string.delete_this_photo), photoshow.getString(R.string.confirm),
                                photoshow.getString(R.string.no), true, false, new DeleteDialogListener(this));
                    else
                        photoshow.dialog.show();
                }
                break;

            case R.id.camera_photoshow_thumb0:
            case R.id.camera_photoshow_thumb1:
            case R.id.camera_photoshow_thumb2:
                // A thumbnail with no tag is ignored; a set tag must be an Integer page index.
                if (view.getTag() != null) {
                    int position = (int) view.getTag();
                    photoshow.viewPager.setCurrentItem(position);
                }
                break;
        }
    }
}
