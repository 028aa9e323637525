/*
 * Delayed task posted by the footer listener; it reaches the search page through that listener and
 * asks it to load the next page.
 */
package com.dalsario.binge.rhssearch;

class FooterRefreshRunnable implements Runnable {
	final FooterRefreshListener footerListener;

	FooterRefreshRunnable(FooterRefreshListener footerListener) {
		super();
		this.footerListener = footerListener;
	}

	@Override
	public void run() {
		footerListener.page.loadNextPage();
	}
}
