/*
 * Retries loading the gift list when the reload view asks for it. It calls the page's
 * requestGiftList only if the application context reports an available network, and otherwise
 * drops the request without notice.
 */
package com.dalsario.binge.rhstokengift;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.widget.ReloadView;

class NetworkReloadListener implements ReloadView.ReloadInterface {

    final TokenShopPage page;

    NetworkReloadListener(TokenShopPage _page) {
        this.page = _page;
    }

    @Override
    public void reloadIntent() {
        if (commonUtil.isNetworkAvailable(BellaTixApplication.getInstance().getContext()) == true) {
            this.page.requestGiftList();
        }
    }

}
