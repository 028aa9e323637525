/*
 * Retry handler for the food page's reload view: when asked to reload, it fetches the food data
 * again, but only if the network is reachable.
 */
package com.dalsario.binge.food;
import com.dalsario.binge.widget.ReloadView;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.widget.ReloadView.ReloadInterface;

class FoodMainReloadListener implements ReloadView.ReloadInterface {
    final Food_main foodMain;

    FoodMainReloadListener(Food_main food_main) {
        foodMain = food_main;
    }

    @Override
    public void reloadIntent() {
        boolean offline;
        if (!commonUtil.isNetworkAvailable(BellaTixApplication.getInstance().getContext()))
            offline = true;
        else
            offline = false;
        // With no network the request is skipped, and the reload view gets no feedback here.
        if (!offline)
            foodMain.fetchFood();
    }
}
