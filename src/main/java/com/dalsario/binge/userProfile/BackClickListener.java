/*
 * Closes the profile screen on a click by asking the fragment's toolbar config to pop the current
 * content fragment.
 */
package com.dalsario.binge.userProfile;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final EPXUserProfileFragment fragment;

    BackClickListener(EPXUserProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.toolbarConfig.popContentFragment();
    }
}
