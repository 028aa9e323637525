/*
 * Highlights the code page's get-code button while pressed by switching its background image on
 * touch events.
 */
package com.dalsario.binge.login;
import com.dalsario.binge.R;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.dalsario.binge.api_util.commonUtil;

class ChangePwdGetcodeTouchHighlighter implements View.OnTouchListener {
    final ChangePwd_Getcode getcode;

    ChangePwdGetcodeTouchHighlighter(ChangePwd_Getcode getcode) {
        this.getcode = getcode;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        //
        // Change button's background
        //
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            // Down and move set the pressed image, so the highlight persists while the finger
            // stays down.
            commonUtil.setBackgroundBitmap(getcode.getCodeButton, R.drawable.signup_veri_code_press);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Only up and cancel restore the normal image; any other action, such as a second
            // pointer, leaves the background as it was.
            commonUtil.setBackgroundBitmap(getcode.getCodeButton, R.drawable.signup_veri_code);
        }
        // Returning false keeps the touch unconsumed so the button's click listener still runs.
        return false;
    }
}
