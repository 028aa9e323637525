/*
 * Drives the notification dialog's close button. While a finger is down or moving it shows the
 * pressed close image. Any other action restores the normal icon, and only a release also
 * dismisses the dialog.
 */
package com.dalsario.binge.deal;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;

class NotiDialogTouchListener implements View.OnTouchListener {
    final AdminNotiDialog notiDialog;

    NotiDialogTouchListener(AdminNotiDialog notiDialog) {
        this.notiDialog = notiDialog;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            commonUtil.setBackgroundBitmap(this.notiDialog.rightButton, R.drawable.new_close_touch);
        } else {
            commonUtil.setBackgroundBitmap(this.notiDialog.rightButton, R.drawable.close_icon);
            if (event.getAction() == MotionEvent.ACTION_UP)
                this.notiDialog.dismiss();
        }
        // Returns false so the button's own touch handling still runs.
        return false;
    }
}
