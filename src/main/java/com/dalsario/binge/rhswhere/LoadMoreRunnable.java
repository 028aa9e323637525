/*
 * Runnable posted with a delay by the footer refresh listener; when run, it asks that listener's
 * page to load more items.
 */
package com.dalsario.binge.rhswhere;

class LoadMoreRunnable implements Runnable {

	final WhereToEatFooterRefreshListener listener;

	LoadMoreRunnable(WhereToEatFooterRefreshListener whereToEatFooterRefreshListener) {
		listener = whereToEatFooterRefreshListener;
	}

	@Override
	public void run() {
		listener.page.loadMoreItems();
	}
}
