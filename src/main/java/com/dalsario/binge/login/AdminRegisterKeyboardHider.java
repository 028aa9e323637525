/*
 * Hides the soft keyboard whenever the view it watches on the registration page is touched.
 */
package com.dalsario.binge.login;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.dalsario.binge.api_util.commonUtil;

class AdminRegisterKeyboardHider implements View.OnTouchListener {
    final AdminRegisterPage page;

    AdminRegisterKeyboardHider(AdminRegisterPage page) {
        this.page = page;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        //
        // Hide the keyboard
        //
        commonUtil.hideOrShowKeyBoard(page.getActivity(), false, page.contentView);
        // Returning false lets the touch go on to the view's own handling, so hiding the keyboard
        // never swallows a tap.
        return false;
    }
}
