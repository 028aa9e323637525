/*
 * Submits the new password from the keyboard: the Done action calls submitNewPassword, the same
 * path the submit button takes.
 */
package com.dalsario.binge.login;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class ChangePwdSubmitEditorListener implements TextView.OnEditorActionListener {
    final ChangePwd_Submit submit;

    ChangePwdSubmitEditorListener(ChangePwd_Submit submit) {
        this.submit = submit;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        boolean success = false;
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            submit.submitNewPassword();
            success = true;
        }
        // Other action ids return false and stay unconsumed.
        return success;
    }
}
