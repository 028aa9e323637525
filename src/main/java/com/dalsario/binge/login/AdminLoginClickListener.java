/*
 * Forwards clicks from the attached view to AdminLoginFragment.toLoginUser and adds no checks or
 * work of its own.
 */
package com.dalsario.binge.login;

import android.view.View;

class AdminLoginClickListener implements View.OnClickListener {
    final AdminLoginFragment fragment;

    AdminLoginClickListener(AdminLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.toLoginUser();
    }
}
