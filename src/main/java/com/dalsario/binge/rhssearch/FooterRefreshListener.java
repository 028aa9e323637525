/*
 * Pull-to-refresh footer handler for the search page: it loads the next result page after a short
 * delay, unless the current tab has nothing more to load.
 */
package com.dalsario.binge.rhssearch;

import com.dalsario.binge.widget.PullToRefreshView;
import com.dalsario.binge.widget.PullToRefreshView.OnFooterRefreshListener;

class FooterRefreshListener implements OnFooterRefreshListener {
	final RHS_HomeSearchPage page;

	FooterRefreshListener(RHS_HomeSearchPage page) {
		super();
		this.page = page;
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Page type 0 is checked against the food-empty flag and type 1 against the resto-empty
		// flag. The footer is closed at once so the spinner does not hang.
		if (page.pageType == 0 && page.foodEmpty) {
			page.refreshView.onFooterRefreshComplete();
			return;
		}
		if (page.pageType == 1 && page.restoEmpty) {
			page.refreshView.onFooterRefreshComplete();
			return;
		}
		// The load runs 500 ms later on the refresh view's message queue rather than inside the
		// callback.
		page.refreshView.postDelayed(new FooterRefreshRunnable(this), 500);
	}
}
