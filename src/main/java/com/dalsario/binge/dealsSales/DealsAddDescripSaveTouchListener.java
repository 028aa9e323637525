/*
 * Shows a pressed background on the touched view during down and move events and the normal one
 * otherwise, leaving the event unconsumed so clicks still work.
 */
package com.dalsario.binge.dealsSales;
import com.dalsario.binge.R;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.dalsario.binge.api_util.commonUtil;

class DealsAddDescripSaveTouchListener implements View.OnTouchListener {
    final DealsAddDescripage descripPage;
    DealsAddDescripSaveTouchListener(DealsAddDescripage descripPage) {
        this.descripPage = descripPage;
    }
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN
                || event.getAction() == MotionEvent.ACTION_MOVE) {
            commonUtil
                    .setBackgroundBitmap(v, R.drawable.setpage_location_btn_pre);
        } else {
            commonUtil.setBackgroundBitmap(v,
                    R.drawable.setpage_location_btn);
        }
        return false;
    }
}
