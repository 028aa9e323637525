/*
 * Confirm handler for the photo viewer's delete dialog: on confirm it records the current page's
 * file path in photoPaths, removes that page from the file and page-view lists, rebinds the pager
 * and thumbnails, and then either hands photoPaths back to the caller when no pages remain or
 * returns to the first page.
 */
package com.dalsario.binge.camera;

import android.content.DialogInterface;
import android.content.Intent;

import com.dalsario.binge.Container.ModalActivityContainer;
import com.dalsario.binge.util.MyDialogInterface;

import java.io.File;
import java.util.ArrayList;

class DeleteDialogListener implements MyDialogInterface {
    final PhotoshowClickListener parent;

    DeleteDialogListener(PhotoshowClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void positiveIntent(DialogInterface dialog) {
        dialog.dismiss();

        // The path is read before removal because removing shifts later indices; photoFiles and
        // pageViews must stay parallel so the same index drops matching entries.
        parent.photoshow.photoPaths.add(((File) parent.photoshow.photoFiles.get(parent.photoshow.currentPage)).getAbsolutePath());
        parent.photoshow.photoFiles.remove(parent.photoshow.currentPage);
        parent.photoshow.pageViews.remove(parent.photoshow.currentPage);
        parent.photoshow.pagerAdapter.appendToList(parent.photoshow.pageViews, true);
        // Setting the adapter again makes the pager rebuild from the shortened list.
        parent.photoshow.viewPager.setAdapter(parent.photoshow.pagerAdapter);
        parent.photoshow.updateThumbnails();
        // After the last page is deleted, photoPaths is returned under "delete" through the modal
        // container and the viewer finishes.
        if (parent.photoshow.pageViews.size() == 0) {
            Intent intent = new Intent();
            intent.putStringArrayListExtra("delete", (ArrayList<String>) parent.photoshow.photoPaths);
            ((ModalActivityContainer) parent.photoshow.getActivity()).passResultBack(intent);
            parent.photoshow.getActivity().finish();
        } else {
            // The viewer always returns to page 0 rather than a neighbour: deleting page 2 of 3
            // lands on page 0.
            parent.photoshow.currentPage = 0;
            parent.photoshow.viewPager.setCurrentItem(parent.photoshow.currentPage);
        }
    }

    @Override
    public void negativeIntent(DialogInterface dialog) {

    }

}
