/*
 * Callback for deleting one photo slot on the settings page. Confirm clears the slot's tag. A
 * removed remote URL is appended to placeholderText; a removed local path is dropped and
 * photoCount drops by one. Later photos then shift down one slot, the frame at selectedIndex is
 * hidden, and selectedIndex and the selection move back. A selectedIndex of -1 after the decrement
 * means no slot is shown. Cancel only cancels the dialog.
 */
package com.dalsario.binge.deal;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;

import com.dalsario.binge.util.LoadPicUtil;
import com.dalsario.binge.util.MyDialogInterface;
import com.dalsario.binge.util.Util_ui;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;

class SalePhotoDeleteCallback implements MyDialogInterface{
    final Admin_setpage setPage;
    private final int  position ;

    SalePhotoDeleteCallback(Admin_setpage setPage,int position){
       this.setPage = setPage;
       this.position = position;
    }

    @Override
    public void negativeIntent(DialogInterface dialog) {
        dialog.cancel();
    }

    @Override
    public void positiveIntent(DialogInterface dialog) {
        ImageView imgView = this.setPage.photoViews.get(this.position);
        // The URL or path is stored as a tag keyed by the view's own id; a slot without one skips
        // this bookkeeping.
        if (this.setPage.photoViews.get(this.position).getTag(imgView.getId()) != null) {
            String tagUri = (String) imgView.getTag(imgView.getId());
            if (tagUri.contains("http://")) {
                // A comma goes in only when text already exists, so deleting a and then b gives
                // "a,b".
                if (this.setPage.placeholderText.length() > 0) {
                    this.setPage.placeholderText += ",";
                }
                // The comparison ignores case, so remotePicUrl is cleared even when the case
                // differs.
                if (tagUri
                        .equalsIgnoreCase(this.setPage.remotePicUrl)) {
                    this.setPage.remotePicUrl = null;
                }
                this.setPage.placeholderText += tagUri;
            } else {
                this.setPage.localPhotoPaths.remove(tagUri);
                this.setPage.photoCount -= 1;
            }
        }
        ((ImageView) imgView).setTag(imgView.getId(), null);
        this.setPage.addPhotoView
                .setVisibility(View.VISIBLE);
        // Each later slot moves one slot left: deleting slot 0 with selectedIndex 2 copies slot 1
        // into 0 and slot 2 into 1.
        if (this.position < this.setPage.selectedIndex) {
            for (int i = this.position; i < this.setPage.selectedIndex; i++) {
                ImageView tempImgView = this.setPage.photoViews.get(i + 1);
                // A later slot without a tag is not copied, so slot i keeps the tag it already
                // has.
                if (tempImgView.getTag(tempImgView.getId()) != null) {
                    String __tagUri = (String) tempImgView
                            .getTag(tempImgView.getId());
                    LogUtils.i(this.setPage.logTag, "__tagUri"
                            + "____" + __tagUri);
                    this.setPage.photoViews.get(i).setTag(
                            this.setPage.photoViews.get(i).getId(),
                            __tagUri);
                    ImageView myImageView = this.setPage.photoViews.get(i);
                    if (__tagUri.contains("http://")) {
                        LoadPicUtil.loadByUrl(this.setPage.getContext(), __tagUri)
                                .into(myImageView);
                    } else {
                        LoadPicUtil.loadByUrl(this.setPage.getContext(), "file://" + __tagUri)
                                .into(myImageView);
                    }
                }
                // When the selected photo shifts left, the selection moves with it.
                if (this.setPage.selectedPhotoIndex == i + 1)
                    this.setPage.selectedPhotoIndex = i;
            }
        }
        ((View) this.setPage.photoFrames.get(this.setPage.selectedIndex))
                .setVisibility(View.GONE);
        this.setPage.deleteIcons.get(this.setPage.selectedIndex).setVisibility(
                View.GONE);
        LogUtils.i(this.setPage.logTag, "___delSalePosition_____allCount____"
                + this.setPage.selectedIndex);
        this.setPage.selectedIndex -= 1;
        LogUtils.i(this.setPage.logTag, "___delSalePosition_____allCount____"
                + this.setPage.selectedIndex);
        LogUtils.i(this.setPage.logTag, "___currentPosition____"
                + this.setPage.selectedPhotoIndex);
        // If the selection now points past the last shown slot, the last shown slot is selected
        // instead.
        if (this.setPage.selectedPhotoIndex > this.setPage.selectedIndex)
            this.setPage.selectBackground(this.setPage.selectedIndex);
        else
            this.setPage.selectBackground(this.setPage.selectedPhotoIndex);
        // With no slots left, the add button's first margin is set to 0 and the others get -1.
        if (this.setPage.selectedIndex == -1) {
            Util_ui.getInstance().modifyViewMargin(
                    this.setPage.addPhotoView, 0, -1, -1, -1);
        }

    }
}
