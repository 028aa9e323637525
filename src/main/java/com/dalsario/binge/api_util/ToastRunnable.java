package com.dalsario.binge.api_util;

import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.util.Util_ui;

/**
 * Shows a short toast, centred, with its text size scaled from 42 against the screen width. It is
 * a Runnable so it can be posted to the UI thread.
 */
class ToastRunnable implements Runnable {
    private final String message;
    ToastRunnable(String message) {
        this.message = message;
    }

    @Override
    public void run() {
        Toast toast = Toast.makeText(BellaTixApplication.getInstance().getContext(), message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        // Relies on the default toast view being a LinearLayout whose first child is the message
        // TextView. Newer platforms give a text toast no view; it then keeps the default size.
        LinearLayout linearLayout = (LinearLayout) toast.getView();
        if (linearLayout != null) {
            TextView messageTextView = (TextView) linearLayout.getChildAt(0);
            messageTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    Util_ui.getInstance().getTextSizeWithPix(42, BellaTixApplication.getInstance().screen_w));
        }
        toast.show();
    }
}
