/*
 * Posts a usergetrestorodeals request with an empty parameter map and the page as the final
 * argument. It then schedules page.tickRunnable on page.handler 8000 ms (8 s) later.
 */
package com.dalsario.binge.dealRoUserReply;

import java.util.HashMap;

class UserReplyDealsLoader implements Runnable {
	final UserReplyPage page;


	UserReplyDealsLoader(UserReplyPage page) {
		this.page = page;
	}
	public void run()
	{
		HashMap<String, String> localHashMap = new HashMap<String, String>();
		page.iWebUtil.postToServer("usergetrestorodeals", localHashMap, null, true, page);
		page.handler.postDelayed(page.tickRunnable, 8000L);
	}
}
