/*
 * Routes the EPX login screen's clicks through one listener, choosing by view id: the login button
 * calls the fragment's toLoginUser, either sign-up control opens RegisterFragment and the
 * forgot-password link opens ChangePwd_Getcode. Both navigation cases report an event key, launch
 * a ModalActivityContainer that names its content fragment by fully qualified class name, and
 * override the enter transition when allowed.
 */
package com.dalsario.binge.login;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.dalsario.binge.Container.ModalActivityContainer;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.RootContainerActivity;
import com.dalsario.binge.api_util.commonUtil;

class EPXLoginClickListener implements View.OnClickListener {
    final EPXLoginFragment fragment;

    EPXLoginClickListener(EPXLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Clicks from views with any other id do nothing, since the switch has no default case.
        switch (view.getId()) {
            case R.id.login_button:     // do user login
                fragment.toLoginUser();
                break;
            case R.id.signup:           // jump to signup page
            // The signup and signup_button ids fall through to one case, so both controls behave
            // identically.
            case R.id.signup_button:
                commonUtil.MobclickAgentSend("loginpage_signup", null);
                Intent intent = new Intent(BellaTixApplication.getInstance().getContext(), ModalActivityContainer.class);
                intent.putExtra("contentFragment", "com.dalsario.binge.login.RegisterFragment");
                fragment.startActivity(intent);
                // Custom transitions run only on SDK 11 or later while removeActivityAnimation is
                // false; the forgot-password case repeats this check.
                if (Build.VERSION.SDK_INT >= 11 && !RootContainerActivity.removeActivityAnimation) {
                    fragment.getActivity().overridePendingTransition(R.anim.anim_2, R.anim.anim_0);
                }
                break;
            case R.id.loginpage_forgetpassword:  // jump to change password page
                commonUtil.MobclickAgentSend("loginpage_forgetpassword", null);
                Intent forgetPwdIntent = new Intent(BellaTixApplication.getInstance().getContext(), ModalActivityContainer.class);
                forgetPwdIntent.putExtra("contentFragment", "com.dalsario.binge.login.ChangePwd_Getcode");
                fragment.startActivity(forgetPwdIntent);
                if (Build.VERSION.SDK_INT >= 11 && !RootContainerActivity.removeActivityAnimation) {
                    fragment.getActivity().overridePendingTransition(R.anim.anim_2, R.anim.anim_0);
                }
                break;
        }
    }
}
