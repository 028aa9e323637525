/*
 * Opens the page for setting the deal type. It builds an empty container fragment, binds a new
 * `MenuDiscountPage` to it and pushes it onto the root activity's content stack.
 */
package com.dalsario.binge.feedResto;

import android.view.View;

import com.dalsario.binge.Container.epxfragment;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.dealsMenu.MenuDiscountPage;

//跳转设置deal type页面
class DealTypeClickListener implements View.OnClickListener{
    final AdminReplayPage page;

    DealTypeClickListener(AdminReplayPage page){
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        epxfragment f = new epxfragment();
        commonUtil.MobclickAgentSend("resto_selectDealTypePage_ROSetting",
                null);
        // The page is created with the container before `configureWithContent`, so it can refer
        // back to its host fragment.
        MenuDiscountPage setDealTypePage = MenuDiscountPage.getInstance(f);
        f.configureWithContent(setDealTypePage);
        BellaTixApplication.getInstance().getRootActivity()
                .pushNewContentFragment(true, f);
    }
}
