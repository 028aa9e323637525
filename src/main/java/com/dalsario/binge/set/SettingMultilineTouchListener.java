/*
 * Lets a multi-line text field scroll inside a scrolling parent by blocking the parent's touch
 * interception while the field has more than three lines.
 */
package com.dalsario.binge.set;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

class SettingMultilineTouchListener implements View.OnTouchListener {

    private final setting_main settingPage;

    SettingMultilineTouchListener(setting_main settingPage) {
        this.settingPage = settingPage;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Let a text field with more than three lines scroll itself instead of its parent
        if (((EditText) v).getLineCount() > 3) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
        }
        // The UP check comes after the block request, so lifting the finger always releases the
        // block and the parent can intercept again.
        if (event.getAction() == MotionEvent.ACTION_UP)
            v.getParent().requestDisallowInterceptTouchEvent(false);
        // False lets the EditText run its own touch handling, including its scrolling.
        return false;
    }
}
