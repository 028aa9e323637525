/*
 * Closes the user agreement screen on back by finishing its activity.
 */
package com.dalsario.binge.set;
import com.dalsario.binge.R;

import android.os.Build;
import android.view.View;

import com.dalsario.binge.RootContainerActivity;

class UserAgreementBackClickListener implements View.OnClickListener {

    private final UserAgreenFragment fragment;

    UserAgreementBackClickListener(UserAgreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
        // The exit animation must follow finish() directly. It is skipped below API 11 or when
        // RootContainerActivity.removeActivityAnimation is true.
        if (Build.VERSION.SDK_INT >= 11
                && !RootContainerActivity.removeActivityAnimation)
            fragment.getActivity().overridePendingTransition(
                    R.anim.anim_0, R.anim.anim_3);
    }

}
