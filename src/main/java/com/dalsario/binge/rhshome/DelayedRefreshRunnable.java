/*
 * Posted after a pull-to-refresh; asks the home page for fresh data only when its network check
 * passes.
 */
package com.dalsario.binge.rhshome;

class DelayedRefreshRunnable implements Runnable {
	
	final HeaderRefreshListener parent;
	
	DelayedRefreshRunnable(HeaderRefreshListener l) {
		parent = l;
	}

	@Override
	public void run() {

		if (parent.page.checkNetworkAvailable()) {
			parent.page.requestRecentData(true);
		}
	}

}
