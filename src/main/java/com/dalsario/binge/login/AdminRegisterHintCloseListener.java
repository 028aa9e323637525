/*
 * Closes the admin registration finish hint by finishing its activity, then overrides the exit
 * transition when the SDK is 11 or later and removeActivityAnimation is false.
 */
package com.dalsario.binge.login;
import com.dalsario.binge.R;

import android.os.Build;
import android.view.View;

import com.dalsario.binge.RootContainerActivity;

class AdminRegisterHintCloseListener implements View.OnClickListener {
    final AdminRegisterFinishHint hint;

    AdminRegisterHintCloseListener(AdminRegisterFinishHint hint) {
        this.hint = hint;
    }

    @Override
    public void onClick(View view) {
        hint.getActivity().finish();
        if (Build.VERSION.SDK_INT >= 11 && !RootContainerActivity.removeActivityAnimation) {
            hint.getActivity().overridePendingTransition(R.anim.anim_0, R.anim.anim_4);
        }
    }
}
