/*
 * Pull-to-refresh header listener for the purchase page. It schedules a RefreshPurchaseTask on the
 * refresh view 500 ms later, and that task sends the reload request.
 */
package com.dalsario.binge.dealPurchaseUser;

import com.dalsario.binge.widget.PullToRefreshView.OnHeaderRefreshListener;
import com.dalsario.binge.widget.PullToRefreshView;

class PurchaseRefreshListener implements PullToRefreshView.OnHeaderRefreshListener{
	final UserPurchasePage page;
	PurchaseRefreshListener(UserPurchasePage owner){this.page = owner;}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		page.refreshView.postDelayed(new RefreshPurchaseTask(this), 500);
	}
}
