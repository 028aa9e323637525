/*
 * Hides the soft keyboard when a touch on the attached view ends, passing the settings page's
 * activity and root view to the shared keyboard helper.
 */
package com.dalsario.binge.deal;

import android.view.MotionEvent;
import android.view.View;

import com.dalsario.binge.api_util.commonUtil;

class KeyboardHideTouchListener implements View.OnTouchListener {
    final Admin_setpage setPage;

    KeyboardHideTouchListener(Admin_setpage setPage) {
        this.setPage = setPage;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            commonUtil.hideOrShowKeyBoard(this.setPage.getActivity(), false, this.setPage.rootView);
        }
        // Returns false so the touched view still receives the event.
        return false;
    }
}
