/*
 * Polls the server for refreshed requests, then reposts the page's refresh task on the page's
 * handler after 8000 ms. The loop keeps running until that task is removed from the handler.
 */
package com.dalsario.binge.feedResto;

import java.util.HashMap;

class RefreshTask implements Runnable {
	final AdminReplayPage	page;
	
	RefreshTask(AdminReplayPage adminReplayPage) {
		this.page	=	adminReplayPage;
	}

	@Override
	public void run() {
		HashMap<String, String> paramHashMap = new HashMap<String, String>();
		page.iWebUtil.restopostToServer("resto_refreshro", paramHashMap,
                null, true,  page);
		// Reposts page.refreshTask rather than this object, so the loop continues through
		// whichever task the page holds.
		page.handler.postDelayed(page.refreshTask, 8000);
	}

}
