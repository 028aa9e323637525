/*
 * Key listener that takes only the back key's release, leaving the key press and every other key
 * to normal handling.
 */
package com.dalsario.binge.userProfile;

import android.view.KeyEvent;
import android.view.View;

import com.dalsario.commonlibrary.basicsUtil.LogUtils;

class BackKeyListener implements View.OnKeyListener {

    final EPXUserProfileFragment fragment;

    BackKeyListener(EPXUserProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        LogUtils.e(fragment.TAG, "(event==" + event);

        // ACTION_DOWN returns false, so the press passes on. ACTION_UP returns true and consumes
        // the release.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN)
                return false;
            return event.getAction() == KeyEvent.ACTION_UP;
        }

        return false;
    }
}
