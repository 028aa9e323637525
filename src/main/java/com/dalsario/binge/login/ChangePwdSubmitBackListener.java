/*
 * Goes back from the new-password page by popping the current content fragment through the page's
 * navigationInterface.
 */
package com.dalsario.binge.login;

import android.view.View;

class ChangePwdSubmitBackListener implements View.OnClickListener {
    final ChangePwd_Submit submit;

    ChangePwdSubmitBackListener(ChangePwd_Submit submit) {
        this.submit = submit;
    }

    @Override
    public void onClick(View view) {
        submit.navigationInterface.popContentFragment();
    }
}
