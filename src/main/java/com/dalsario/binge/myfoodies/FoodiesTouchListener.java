/*
 * Swaps between the pressed and normal backgrounds of the add-block and QR back buttons as a touch
 * goes down, moves and lifts. Touches on other views change nothing.
 */
package com.dalsario.binge.myfoodies;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;

class FoodiesTouchListener implements View.OnTouchListener {
    final Myfoodies_main page;

    FoodiesTouchListener(Myfoodies_main page) {
        this.page = page;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.btn_addblock:
                // ACTION_UP restores the normal image, while DOWN and MOVE show the pressed one.
                if (event.getAction() == MotionEvent.ACTION_UP) {// 修改点击背景变化
                    commonUtil.setBackgroundBitmap(v, R.drawable.clear_button_f);
                } else if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                    commonUtil.setBackgroundBitmap(v, R.drawable.clear_button_p);
                }
                break;
            case R.id.btn_qr_back:
                if (event.getAction() == MotionEvent.ACTION_UP) {// 修改点击背景变化
                    commonUtil.setBackgroundBitmap(v, R.drawable.bottom_btn_one);
                } else if (event.getAction() == MotionEvent.ACTION_DOWN
                        || event.getAction() == MotionEvent.ACTION_MOVE) {
                    commonUtil.setBackgroundBitmap(v, R.drawable.bottom_btn_one_p);
                }
                break;
        }
        // Returning false leaves the event unconsumed, so the button's own click handling still
        // runs.
        return false;
    }
}
