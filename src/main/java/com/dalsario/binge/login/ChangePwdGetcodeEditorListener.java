/*
 * Calls getVerificationCode when the editor this listener is attached to reports the Done action.
 */
package com.dalsario.binge.login;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class ChangePwdGetcodeEditorListener implements TextView.OnEditorActionListener {
    final ChangePwd_Getcode getcode;

    ChangePwdGetcodeEditorListener(ChangePwd_Getcode getcode) {
        this.getcode = getcode;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        boolean success = false;
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            getcode.getVerificationCode();
            success = true;
        }
        // Only Done is consumed; other action ids return false so the editor handles them itself.
        return success;
    }
}
