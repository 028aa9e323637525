/*
 * Hides the soft keyboard for the description page's root view on every touch action that reaches
 * the attached view, and never consumes the event.
 */
package com.dalsario.binge.dealsSales;

import android.view.MotionEvent;
import android.view.View;

import com.dalsario.binge.api_util.commonUtil;

class DealsAddDescripKeyboardTouchListener implements View.OnTouchListener {
    final DealsAddDescripage descripPage;
    DealsAddDescripKeyboardTouchListener(DealsAddDescripage descripPage) {
        this.descripPage = descripPage;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        commonUtil.hideOrShowKeyBoard(descripPage.getContext(), false,
                descripPage.rootView);
        return false;
    }
}
