package com.dalsario.binge.thirdpartylibrary;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Switch;

/**
 * Two-state switch with an "on" and an "off" label (textOn/textOff); the pages read the label
 * of the current state as the value to send.
 */
public class MySwitch extends Switch {

    public MySwitch(Context context) {
        super(context);
    }

    public MySwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MySwitch(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The label of the current state: textOn when checked, else textOff.
     */
    public CharSequence getCurrentText() {
        return isChecked() ? getTextOn() : getTextOff();
    }

    /**
     * Called when the page goes away: a cancel ends any drag still running without changing the
     * state, and the platform Switch clears its velocity tracker on it.
     */
    public void recycleVelocityTracker() {
        long now = SystemClock.uptimeMillis();
        MotionEvent cancel = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0, 0, 0);
        onTouchEvent(cancel);
        cancel.recycle();
    }
}
