/*
 * Retries the say-cheese detail fetch when the reload view asks for it.
 */
package com.dalsario.binge.cheese;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.widget.ReloadView;

class ReloadListener implements ReloadView.ReloadInterface {
    final Saycheese_detail_main owner;

    ReloadListener(Saycheese_detail_main aSaycheese_detail_main) {
        this.owner = aSaycheese_detail_main;
    }

    @Override
    public void reloadIntent() {
        // The network status is checked against the application's context.
        boolean tempNetworkAvailable = commonUtil
                                         .isNetworkAvailable(BellaTixApplication.getInstance()
                                                                               .getContext());
        // With no network the retry is skipped without any feedback; otherwise fetchDetail is
        // called again.
        if (tempNetworkAvailable) {
            this.owner.fetchDetail();
        }
    }

}
