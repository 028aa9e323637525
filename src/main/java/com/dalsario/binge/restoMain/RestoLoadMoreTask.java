/*
 * Requests the next batch for the tab that currentPage selects. Value 0 fetches foods, 1
 * say-cheese posts and 2 comments; any other value does nothing. Each request posts rid, lastId
 * and maxToGet to the fragment's web util, with the fragment passed as the callback argument.
 * lastId is the id of the last item already held, or -1 when none is held.
 */
package com.dalsario.binge.restoMain;

import com.dalsario.commonlibrary.basicsUtil.LogUtils;

import java.util.HashMap;

class RestoLoadMoreTask implements Runnable {
	final RestoFragment fragment;

	RestoLoadMoreTask(RestoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		// Stays -1 when the current list is null or empty, and is sent that way.
		int lastId = -1;

		HashMap<String, String> map = new HashMap<String, String>();

		// The foods branch has no ended or resto-id check, so it always posts. It reads resto.iId
		// directly, so resto must be set.
		if (fragment.currentPage == 0) {
			// foods
			if (fragment.foods != null && fragment.foods.size() != 0) {
				// With held food ids 11, 12 and 15, the request carries lastId 15.
				lastId = fragment.foods.get(fragment.foods.size() - 1).iId;
			}
			LogUtils.i(fragment.logTag, "lastId___" + lastId);
			map.put("rid",
					fragment.resto.iId + "");
			map.put("lastId", lastId + "");
			map.put("maxToGet",
					fragment.maxFetchCount + "");
			fragment.iWebUtil
					.postToServer("getrestofoods",
							map, null, false, fragment);
		} else if (fragment.currentPage == 2) {
			// comments
			if (fragment.chalkEnded) {
				fragment.mainPullRefresh.onFooterRefreshComplete();
			} else if (fragment.resto.iId == -1) {
				fragment.mainPullRefresh.onFooterRefreshComplete();
			} else {
				if (fragment.chalkAdapter.getAdapteData() != null
						&& fragment.chalkAdapter.getAdapteData().size() > 0) {
					int tmpCount = fragment.chalkAdapter.getAdapteData()
							.size();
					lastId = fragment.chalkAdapter.getAdapteData()
							.get(tmpCount - 1).iId;
				}
				map.put("lastId", lastId + "");
				map.put("rid", fragment.resto.iId
						+ "");
				map.put("maxToGet",
						fragment.maxFetchCount + "");
				fragment.iWebUtil.postToServer(
						"getrestocomments", map,
						null, false, fragment);
			}
		} else if (fragment.currentPage == 1) {
			// say cheese posts
			if (fragment.cheeseEnded) {
				fragment.cheesePullRefresh.onFooterRefreshComplete();
			} else if (fragment.resto.iId == -1) {
				fragment.cheesePullRefresh.onFooterRefreshComplete();
			} else {
				if (fragment.cheeseAdapter.getAdapteData() != null
						&& fragment.cheeseAdapter.getAdapteData().size() > 0) {
					int tmpCount = fragment.cheeseAdapter.getAdapteData()
							.size();
					lastId = fragment.cheeseAdapter.getAdapteData()
							.get(tmpCount - 1).iId;
				}
				map.put("lastId", lastId + "");
				map.put("rid", fragment.resto.iId
						+ "");
				map.put("maxToGet",
						fragment.maxFetchCount + "");
				fragment.iWebUtil.postToServer(
						"getsaycheesebyresto",
						map, null, false, fragment);
			}
		}
	}
}
