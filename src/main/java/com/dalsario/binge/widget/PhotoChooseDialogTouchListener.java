/*
 * Runs the three touch areas of the photo picker dialog: take a photo, choose from the album, and
 * cancel. For each area, a press or move paints the selected background and any other action
 * clears it. Only ACTION_UP triggers the action, so a cancelled gesture just removes the
 * highlight. Camera and album intents are handed to dialog.picInterface rather than started here.
 */
package com.dalsario.binge.widget;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import com.dalsario.binge.Container.ModalActivityContainer;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;

import java.io.File;
import java.io.IOException;

@SuppressLint("ClickableViewAccessibility")
class PhotoChooseDialogTouchListener implements View.OnTouchListener {

    final PhotoChooseDialog dialog;

    PhotoChooseDialogTouchListener(PhotoChooseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch(v.getId()) {
            // The icon and its enclosing layout share one branch, so touching either one behaves
            // the same.
            case R.id.image_select_photo_left: // 拍照
            case R.id.LinearLayout1: {
                if (event.getAction() == MotionEvent.ACTION_DOWN ||
                        event.getAction() == MotionEvent.ACTION_MOVE) {
                    commonUtil.setBackgroundBitmapRepeat(dialog.leftOption, R.drawable.line_bg_selected);
                } else {
                    // Color.TRANSPARENT is 0, and passing 0 to setBackgroundResource removes the
                    // background.
                    dialog.leftOption.setBackgroundResource(Color.TRANSPARENT);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        // 使用相机拍摄图片
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // 获取拍照保存的文件
                        File picFile = dialog.getPhotoFile();
                        // createNewFile returning false (file already exists) is not treated as an
                        // error. Only an IOException stops the capture.
                        try {
                            // 新建图片文件
                            picFile.createNewFile();
                        } catch (IOException e) {
                            // Without a usable output file the camera is not launched.
                            e.printStackTrace();
                            break;
                        }
                        // EXTRA_OUTPUT tells the camera app to write the full image to picFile,
                        // which the dialog can later find through getPhotoFile().
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(picFile));
                        // With no picInterface set, the file has been created but no camera is
                        // launched.
                        if (dialog.picInterface != null) {
                            dialog.picInterface.takePhotoWithCamera(intent);
                        }
                    }
                }
                break;
            }
            case R.id.image_select_photo_right: // 相册中选择
            case R.id.LinearLayout2: {
                if (event.getAction() == MotionEvent.ACTION_DOWN ||
                        event.getAction() == MotionEvent.ACTION_MOVE) {
                    commonUtil.setBackgroundBitmapRepeat(dialog.rightOption, R.drawable.line_bg_selected);
                } else {
                    dialog.rightOption.setBackgroundResource(Color.TRANSPARENT);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        Intent intent =
                                new Intent(BellaTixApplication.getInstance().getContext(), ModalActivityContainer.class);
                        // The album page is opened inside ModalActivityContainer, which receives
                        // the fully qualified class name as the contentFragment extra.
                        intent.putExtra("contentFragment", "com.dalsario.binge.albumpage.AlbumsActivity");
                        if (dialog.picInterface != null) {
                            dialog.picInterface.choosePicFromAlbum(intent);
                        }
                    }
                }
                break;
            }
            case R.id.tv_select_photo_center: { // 取消
                if (event.getAction() == MotionEvent.ACTION_DOWN ||
                        event.getAction() == MotionEvent.ACTION_MOVE) {
                    commonUtil.setBackgroundBitmapRepeat(dialog.centerText, R.drawable.line_bg_selected);
                } else {
                    dialog.centerText.setBackgroundResource(Color.TRANSPARENT);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        dialog.dismiss();
                    }
                }
                break;
            }
        }
        // Every touch is consumed, so these views never receive click or long-click events of
        // their own.
        return true;
    }
}
