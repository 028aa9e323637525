/*
 * Handles a pull-up on the footer of the page's list for the selected tab. If the shown list is as
 * long as the full list for that tab, the handler marks the tab fully loaded, ends the footer
 * refresh and shows a toast. Otherwise it schedules LoadMoreRunnable, which calls the page's
 * loadMoreItems. The shown-versus-full comparison runs first on each pull, and the tab flags are
 * only ever set to true here.
 */
package com.dalsario.binge.rhswhere;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.widget.PullToRefreshView;
import com.dalsario.binge.widget.PullToRefreshView.OnFooterRefreshListener;

class WhereToEatFooterRefreshListener implements OnFooterRefreshListener {

	final RHS_WhereToEatPage page;

	WhereToEatFooterRefreshListener(RHS_WhereToEatPage rhs_WhereToEatPage) {
		page = rhs_WhereToEatPage;
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Tab 0 uses the deal lists, tab 1 the food lists, and any other tab value falls to the
		// restaurant lists. For example, 20 shown deals out of 20 sets dealAllLoaded, while 20 of
		// 35 goes on to load more.
		if (page.currentTab == 0) {
			if (page.iDealList.size() == page.iAllDealList.size()) {
				page.dealAllLoaded = true;
			}
			if (page.dealAllLoaded) {
				page.refreshView.onFooterRefreshComplete();
				commonUtil.showToast(page.getString(R.string.common_all_data_load));
				return;
			}
		} else if (page.currentTab == 1) {
			if (page.iFoodList.size() == page.iAllFoodList.size()) {
				page.foodAllLoaded = true;
			}
			if (page.foodAllLoaded) {
				page.refreshView.onFooterRefreshComplete();
				commonUtil.showToast(page.getString(R.string.common_all_data_load));
				return;
			}
		} else {
			if (page.iRestoList.size() == page.iAllRestoList.size()) {
				page.restoAllLoaded = true;
			}
			if (page.restoAllLoaded) {
				page.refreshView.onFooterRefreshComplete();
				commonUtil.showToast(page.getString(R.string.common_all_data_load));
				return;
			}
		}
		// The 500 ms delay runs loadMoreItems on the refresh view's thread after the pull, not
		// inside this callback.
		page.refreshView.postDelayed(new LoadMoreRunnable(this), 500);
	}
}
