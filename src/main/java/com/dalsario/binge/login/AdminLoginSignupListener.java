/*
 * Opens AdminRegisterPage in a new ModalActivityContainer when the admin sign-up control is
 * clicked, after reporting a sign-up event key.
 */
package com.dalsario.binge.login;
import com.dalsario.binge.R;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.dalsario.binge.Container.ModalActivityContainer;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.RootContainerActivity;
import com.dalsario.binge.api_util.commonUtil;

class AdminLoginSignupListener implements View.OnClickListener {
    final AdminLoginFragment fragment;

    AdminLoginSignupListener(AdminLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        commonUtil.MobclickAgentSend("resto_Loginpage_signup", null);
        Intent intent = new Intent(BellaTixApplication.getInstance().getContext(), ModalActivityContainer.class);
        // The container gets its fragment as a fully qualified class-name string, so renaming or
        // moving AdminRegisterPage means updating this literal.
        intent.putExtra("contentFragment", "com.dalsario.binge.login.AdminRegisterPage");
        fragment.startActivity(intent);
        // The custom enter transition runs only on SDK 11 or later while the global
        // removeActivityAnimation flag is false.
        if (Build.VERSION.SDK_INT >= 11 && !RootContainerActivity.removeActivityAnimation) {
            fragment.getActivity().overridePendingTransition(R.anim.anim_2, R.anim.anim_0);
        }
    }
}
