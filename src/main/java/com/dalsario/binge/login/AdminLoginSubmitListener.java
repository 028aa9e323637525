/*
 * Submits the admin login from the keyboard: the Done action calls the fragment's toLoginUser, the
 * same path the login button takes.
 */
package com.dalsario.binge.login;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class AdminLoginSubmitListener implements TextView.OnEditorActionListener {
    final AdminLoginFragment fragment;

    AdminLoginSubmitListener(AdminLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        boolean success = false;
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            fragment.toLoginUser();
            success = true;
        }
        // Other action ids return false and are left to the editor.
        return success;
    }
}
