/*
 * Runs the delayed load-more search, which fetches the next result page for the current keyword.
 */
package com.dalsario.binge.feedMeUser;

class FooterRefreshRunnable implements Runnable {
	final FooterRefreshListener listener;
    FooterRefreshRunnable(FooterRefreshListener listener) {
		this.listener=listener;
	}

	@Override
	public void run() {
		listener.page.searchPoi(true);
}

}
