/*
 * Handles the admin login toolbar's back button by popping the current content fragment off the
 * fragment's toolbar root.
 */
package com.dalsario.binge.login;

import android.view.View;

class AdminLoginBackListener implements View.OnClickListener {
    final AdminLoginFragment fragment;

    AdminLoginBackListener(AdminLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.toolbar.getRoot().popContentFragment();
    }
}
