/*
 * Works like ChangePwdGetcodeEditorListener: the Done action on the field it watches also calls
 * getVerificationCode.
 */
package com.dalsario.binge.login;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class ChangePwdGetcodeSecondEditorListener implements TextView.OnEditorActionListener {
    final ChangePwd_Getcode getcode;

    ChangePwdGetcodeSecondEditorListener(ChangePwd_Getcode getcode) {
        this.getcode = getcode;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        boolean success = false;
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            getcode.getVerificationCode();
            success = true;
        }
        // Returning false for any other action id leaves it to the editor's default behavior.
        return success;
    }
}
