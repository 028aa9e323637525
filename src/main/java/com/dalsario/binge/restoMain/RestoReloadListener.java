/*
 * Retries loading the restaurant page from the reload view.
 */
package com.dalsario.binge.restoMain;

import android.view.View;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.widget.ReloadView;

class RestoReloadListener implements ReloadView.ReloadInterface
{
    final RestoFragment fragment;

    RestoReloadListener(RestoFragment paramRestoFragment)
    {
        this.fragment = paramRestoFragment;
    }

    public void reloadIntent()
    {
        // Without a network, the tap does nothing and the reload view stays. With one, the reload
        // view is hidden before loadData runs.
        if (commonUtil.isNetworkAvailable(BellaTixApplication.getInstance().getContext()))
        {
            this.fragment.reloadView.setVisibility(View.GONE);
            this.fragment.loadData();
        }
    }
}
