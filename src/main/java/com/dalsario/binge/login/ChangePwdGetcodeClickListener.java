/*
 * Forwards clicks on the attached view to ChangePwd_Getcode.getVerificationCode, adding no logic
 * of its own.
 */
package com.dalsario.binge.login;

import android.view.View;

class ChangePwdGetcodeClickListener implements View.OnClickListener {
    final ChangePwd_Getcode getcode;

    ChangePwdGetcodeClickListener(ChangePwd_Getcode getcode) {
        this.getcode = getcode;
    }

    @Override
    public void onClick(View view) {
        getcode.getVerificationCode();
    }
}
