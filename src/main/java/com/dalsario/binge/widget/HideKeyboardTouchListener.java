package com.dalsario.binge.widget;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.dalsario.binge.api_util.commonUtil;

/**
 * A touch on the page outside the comment box hides the soft keyboard on touch-up.
 */
@SuppressLint("ClickableViewAccessibility")
class HideKeyboardTouchListener implements View.OnTouchListener {

    final RepostMainPage page;

    HideKeyboardTouchListener(RepostMainPage page) {
        this.page = page;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            commonUtil.hideOrShowKeyBoard(page.getActivity(), false, page.editText);
        }
        return true;
    }
}
