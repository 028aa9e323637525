/*
 * Consumes every touch on the attached view by returning true, so the touch stops there and goes
 * to no other handler.
 */
package com.dalsario.binge.widget;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

@SuppressLint("ClickableViewAccessibility")
class QrShowDialogTouchListener implements View.OnTouchListener {

    final QrShowDialog dialog;

    QrShowDialogTouchListener(QrShowDialog d) {
        this.dialog = d;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
