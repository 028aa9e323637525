/*
 * Pull-to-refresh callback that posts a DelayedRefreshRunnable on the page's refreshView to run
 * 1000 ms later; each pull posts a separate runnable.
 */
package com.dalsario.binge.rhshome;

import com.dalsario.binge.widget.PullToRefreshView;
import com.dalsario.binge.widget.PullToRefreshView.OnHeaderRefreshListener;

class HeaderRefreshListener implements OnHeaderRefreshListener {
	
	final RHS_HomePage page;
	
	HeaderRefreshListener(RHS_HomePage p) {
		page = p;
	}

	@Override
	public void onHeaderRefresh(final PullToRefreshView view) {

		page.refreshView.postDelayed(new DelayedRefreshRunnable(this),
				1000);
	}

}
