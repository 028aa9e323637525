/*
 * Closes the code page by finishing the modal container held as its navigationInterface, then
 * applies a custom exit transition where allowed.
 */
package com.dalsario.binge.login;
import com.dalsario.binge.R;

import android.os.Build;
import android.view.View;

import com.dalsario.binge.Container.ModalActivityContainer;
import com.dalsario.binge.RootContainerActivity;

class ChangePwdGetcodeCloseListener implements View.OnClickListener {
    final ChangePwd_Getcode getcode;

    ChangePwdGetcodeCloseListener(ChangePwd_Getcode getcode) {
        this.getcode = getcode;
    }

    @Override
    public void onClick(View view) {
        ((ModalActivityContainer) getcode.navigationInterface).finish();
        // navigationInterface must be a ModalActivityContainer, or the cast throws; the transition
        // is skipped below SDK 11 or when removeActivityAnimation is set.
        if (Build.VERSION.SDK_INT >= 11 && !RootContainerActivity.removeActivityAnimation) {
            getcode.getActivity().overridePendingTransition(R.anim.anim_0, R.anim.anim_4);
        }
    }
}
