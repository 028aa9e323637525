/*
 * Reacts to the results' pull-up footer gesture by posting a load-more search for the next page,
 * which runs 500 ms later.
 */
package com.dalsario.binge.feedMeUser;

import com.dalsario.binge.widget.PullToRefreshView;

class FooterRefreshListener implements PullToRefreshView.OnFooterRefreshListener {
	final UserFindDealSetPage page;
	FooterRefreshListener(UserFindDealSetPage page) {
		this.page=page;
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		page.refreshView.postDelayed(new FooterRefreshRunnable(this), 500);
	}
	
}
