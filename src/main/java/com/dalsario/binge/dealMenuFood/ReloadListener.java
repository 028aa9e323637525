/*
 * Backs the reload view: when the user asks to retry, the menu detail request is sent again, but
 * only if a network is available; otherwise nothing happens.
 */
package com.dalsario.binge.dealMenuFood;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.widget.ReloadView;

class ReloadListener implements ReloadView.ReloadInterface {


    ReloadListener(MenuFood_main fragment){
        this.menuFood=fragment;
    }
    private MenuFood_main menuFood;

    @Override
    public void reloadIntent() {
        boolean noNetwork = !(commonUtil.isNetworkAvailable(BellaTixApplication.getInstance().getContext()));
        if (noNetwork == false) {

            menuFood.requestMenuDetail();
        }
    }
}
