/*
 * Gives the reload view's retry button a pressed look and triggers a reload on release. Press or
 * move shows retry_hover, and any other action restores retry. Only ACTION_UP calls
 * reloadInterface.reloadIntent(), and only when an interface is set.
 */
package com.dalsario.binge.widget;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;

@SuppressLint("ClickableViewAccessibility")
class ReloadViewTouchListener implements View.OnTouchListener {

    final ReloadView view;

    ReloadViewTouchListener(ReloadView view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE ||
                event.getAction() == MotionEvent.ACTION_DOWN) {
            commonUtil.setBackgroundBitmap(view.retryButton, R.drawable.retry_hover);
        } else {
            commonUtil.setBackgroundBitmap(view.retryButton, R.drawable.retry);
            if(event.getAction() == MotionEvent.ACTION_UP &&
                    view.reloadInterface != null) {
                view.reloadInterface.reloadIntent();
            }
        }
        // Returning false leaves the event unconsumed, so the view's default touch handling still
        // runs.
        return false;
    }
}
