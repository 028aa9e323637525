/*
 * Closes the admin registration page: deletes its temporary image, finishes the hosting activity
 * and, on SDK 11 or later with removeActivityAnimation false, applies a custom exit transition.
 */
package com.dalsario.binge.login;
import com.dalsario.binge.R;

import android.os.Build;
import android.view.View;

import com.dalsario.binge.RootContainerActivity;

class AdminRegisterCloseListener implements View.OnClickListener {
    final AdminRegisterPage page;

    AdminRegisterCloseListener(AdminRegisterPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View view) {
        page.deleteTempImage();
        page.getActivity().finish();
        if (Build.VERSION.SDK_INT >= 11 && !RootContainerActivity.removeActivityAnimation) {
            page.getActivity().overridePendingTransition(R.anim.anim_0, R.anim.anim_4);
        }
    }
}
