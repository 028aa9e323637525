/*
 * Moves focus to the fragment's password input when the soft keyboard reports the Next action on
 * the field this listener is attached to.
 */
package com.dalsario.binge.login;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class AdminLoginNextFocusListener implements TextView.OnEditorActionListener {
    final AdminLoginFragment fragment;

    AdminLoginNextFocusListener(AdminLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        boolean success = false;
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            fragment.passwordInput.requestFocus();
            success = true;
        }
        // Only the Next action is consumed; any other action id returns false, so the editor's
        // default handling still runs.
        return success;
    }
}
