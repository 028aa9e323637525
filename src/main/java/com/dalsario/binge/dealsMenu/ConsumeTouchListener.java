/*
 * Touch listener that swallows every touch event on the view it is attached to.
 */
package com.dalsario.binge.dealsMenu;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.dalsario.binge.dealsMenu.MenuDealsAdapter$HoldView;

class ConsumeTouchListener implements View.OnTouchListener {
    final MenuDealsAdapter$HoldView holder;

    ConsumeTouchListener(MenuDealsAdapter$HoldView holdView) {
        this.holder = holdView;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true for every action consumes the event, so the view's own onTouchEvent never
        // runs.
        return true;
    }
}
