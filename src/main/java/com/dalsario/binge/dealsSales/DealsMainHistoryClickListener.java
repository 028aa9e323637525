/*
 * On click, logs an analytics event and wraps a DealsHistoryPage, built with the page's
 * iDealCount, in a new epxfragment. It then pushes that fragment as new content through the
 * toolbarConfig's root.
 */
package com.dalsario.binge.dealsSales;

import android.view.View;

import com.dalsario.binge.Container.epxfragment;
import com.dalsario.binge.api_util.commonUtil;

class DealsMainHistoryClickListener implements View.OnClickListener {
	final DealsMainPage mainPage;

	DealsMainHistoryClickListener(DealsMainPage mainPage) {
		this.mainPage = mainPage;
	}

	@Override
	public void onClick(View arg0) {
		commonUtil.MobclickAgentSend("resto_staticDealPage_showHistoryDeal",
				null);
		epxfragment fragment = new epxfragment();
		fragment.configureWithContent(DealsHistoryPage.getInstance(fragment, mainPage.iDealCount));
		mainPage.toolbarConfig.getRoot().pushNewContentFragment(false,
				fragment);
	}
}
