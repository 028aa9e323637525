/*
 * Shows the pressed background on page.clearButton while a touch goes down or moves, and the
 * normal background on any other action, whichever view the listener is attached to.
 */
package com.dalsario.binge.myfoodies;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;

class SearchTouchListener implements View.OnTouchListener {
    final Myfoodies_main page;

    SearchTouchListener(Myfoodies_main page) {
        this.page = page;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN
                || event.getAction() == MotionEvent.ACTION_MOVE) {
            commonUtil.setBackgroundBitmap(page.clearButton, R.drawable.bottom_btn_clear_sel);
        } else {
            commonUtil.setBackgroundBitmap(page.clearButton, R.drawable.bottom_btn_clear_nosel);
        }
        // Returning false leaves the touch unconsumed, so click handling on the view still
        // proceeds.
        return false;
    }
}
