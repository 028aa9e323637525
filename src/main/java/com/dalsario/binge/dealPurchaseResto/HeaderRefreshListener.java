/*
 * On a pull-to-refresh gesture, schedules a RefreshRunnable on the page's refresh view to run
 * after 500 ms instead of reloading at once.
 */
package com.dalsario.binge.dealPurchaseResto;

import com.dalsario.binge.widget.PullToRefreshView;

class HeaderRefreshListener implements PullToRefreshView.OnHeaderRefreshListener {
	
	final RestoPurchasePage page;

	HeaderRefreshListener(RestoPurchasePage frag) {
		page = frag;
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		page.refreshView.postDelayed(new RefreshRunnable(this), 500);
	}

}
