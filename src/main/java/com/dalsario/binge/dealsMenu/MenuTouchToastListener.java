package com.dalsario.binge.dealsMenu;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;

class MenuTouchToastListener implements View.OnTouchListener {
    final MenuChooserPage page;

    MenuTouchToastListener(MenuChooserPage menuChooserPage) {
        this.page = menuChooserPage;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN with no positive total is intercepted: a toast is shown and the touch
        // consumed; everything else passes through.
        if (event.getAction() != MotionEvent.ACTION_DOWN || page.totalPrice > 0.0f) {
            return false;
        }
        commonUtil.showToast(page.getString(R.string.resto_edit_no_submit_content));
        return true;
    }
}
