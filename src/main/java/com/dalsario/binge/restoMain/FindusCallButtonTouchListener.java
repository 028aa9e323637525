/*
 * Gives the call button a pressed look while a finger is down or moving, and restores the normal
 * look on any other action. On release, it reads the fragment's phone text. If that text is not
 * blank, it shows a two-button alert dialog whose answer goes to a CallDialogListener holding the
 * same number.
 */
package com.dalsario.binge.restoMain;
import com.dalsario.binge.R;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.util.Util_ui;

class FindusCallButtonTouchListener implements View.OnTouchListener
{
    /**
     * Supplies the phone text view, the activity and the dialog strings.
     */
    final FindusFragment fragment;
    private final Button button;

    FindusCallButtonTouchListener(FindusFragment paramFindusFragment, Button paramButton)
    {
        this.fragment = paramFindusFragment;
        this.button = paramButton;
    }

    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouch(View paramView, MotionEvent paramMotionEvent)
    {
        // Actions other than down and move restore the normal background. Only up also
        // opens the dialog, so a cancel just resets the look.
        if ((paramMotionEvent.getAction() != MotionEvent.ACTION_DOWN) && (paramMotionEvent.getAction() != MotionEvent.ACTION_MOVE))
        {
            commonUtil.setBackgroundBitmap(this.button, R.drawable.resto_fragment_call);
            if (paramMotionEvent.getAction() == MotionEvent.ACTION_UP)
            {
                commonUtil.MobclickAgentSend("restaurantpage_callphone", null);
                String str = this.fragment.phoneTextView.getText().toString().trim();
                // After trim, a number made only of spaces counts as empty, so no dialog opens.
                if (str.length() > 0) {
                    Util_ui.getInstance().showAlertDialogByStyle(this.fragment.getActivity(), "", str, this.fragment.getString(R.string.string_findus_call_button_touch_listener_fa), this.fragment.getString(R.string.string_button_click_handler_17), true, true, new CallDialogListener(this, str));
                }
            }
        }
        else
        {
            commonUtil.setBackgroundBitmap(this.button, R.drawable.resto_fragment_call_press);
        }
        // Returning false leaves the event unconsumed, so the button still receives it.
        return false;
    }
}
