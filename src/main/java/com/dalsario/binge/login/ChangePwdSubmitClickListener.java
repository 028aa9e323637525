/*
 * Forwards clicks on the attached view to ChangePwd_Submit.submitNewPassword without any checks of
 * its own.
 */
package com.dalsario.binge.login;

import android.view.View;

class ChangePwdSubmitClickListener implements View.OnClickListener {
    final ChangePwd_Submit submit;

    ChangePwdSubmitClickListener(ChangePwd_Submit submit) {
        this.submit = submit;
    }

    @Override
    public void onClick(View view) {
        submit.submitNewPassword();
    }
}
