/*
 * Retries loading from the reload view. It calls loadUserProfile only when commonUtil reports a
 * network connection; otherwise the tap does nothing.
 */
package com.dalsario.binge.userProfile;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.widget.ReloadView;

class ReloadIntentListener implements ReloadView.ReloadInterface {
    final EPXUserProfileFragment fragment;

    ReloadIntentListener(EPXUserProfileFragment fragment) {
        this.fragment = fragment;
    }

    public void reloadIntent() {
        boolean isNetworkUnavailable = !commonUtil.isNetworkAvailable(BellaTixApplication.getInstance().getContext());
        if (!isNetworkUnavailable) {
            fragment.loadUserProfile();
        }
    }
}
