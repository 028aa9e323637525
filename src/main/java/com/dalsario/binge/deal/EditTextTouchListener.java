/*
 * Lets a multi-line EditText scroll its own text: above three lines it stops the parent from
 * intercepting touches, and each finger lift hands interception back to the parent.
 */
package com.dalsario.binge.deal;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

class EditTextTouchListener implements View.OnTouchListener {
    final Admin_setpage setPage;

    EditTextTouchListener(Admin_setpage setPage) {
        this.setPage = setPage;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (((EditText) v).getLineCount() > 3) { // 这里只限定三行
            v.getParent().requestDisallowInterceptTouchEvent(true);
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            v.getParent().requestDisallowInterceptTouchEvent(false);
        }
        // Returns false so the EditText still handles the touch itself.
        return false;
    }
}
