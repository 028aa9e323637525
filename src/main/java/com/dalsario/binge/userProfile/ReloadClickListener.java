/*
 * Retries loading the profile on a click by rebuilding the display for the current page type
 * through configureDisplayByPageType.
 */
package com.dalsario.binge.userProfile;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final EPXUserProfileFragment fragment;

    ReloadClickListener(EPXUserProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.configureDisplayByPageType();
    }
}
