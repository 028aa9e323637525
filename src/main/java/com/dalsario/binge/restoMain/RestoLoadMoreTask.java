package com.dalsario.binge.restoMain;

import com.dalsario.commonlibrary.basicsUtil.LogUtils;

import java.util.HashMap;

/**
 * Requests the next page for the current list type, using the last loaded item's id as the cursor.
 * Type 0 is foods, 1 is say cheese and 2 is comments; other types do nothing.
 */
class RestoLoadMoreTask implements Runnable {
	final RestoFragment fragment;

	RestoLoadMoreTask(RestoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		// Stays -1 when the list is empty, and is sent as is.
		int lastId = -1;

		HashMap<String, String> map = new HashMap<String, String>();

		// Foods have no end or missing-resto check, so a request always goes out.
		if (fragment.listType == 0) {
			// foods
			if (fragment.foodList != null && fragment.foodList.size() != 0) {
				lastId = fragment.foodList.get(fragment.foodList.size() - 1).iId;
			}
			LogUtils.i(fragment.TAG, "lastId___" + lastId);
			// Every value is sent as a string. For example, resto 12, last id 340 and page size 10
			// become "12", "340" and "10".
			map.put("rid",
					fragment.resto.iId + "");
			map.put("lastId", lastId + "");
			map.put("maxToGet",
					fragment.pageSize + "");
			fragment.iWebUtil
					.postToServer("getrestofoods",
							map, null, false, fragment);
		} else if (fragment.listType == 2) {
			// comments
			if (fragment.commentsEnd) {
				fragment.commentRefresh.onFooterRefreshComplete();
			} else if (fragment.resto.iId == -1) {
				fragment.commentRefresh.onFooterRefreshComplete();
			} else {
				if (fragment.commentAdapter.getAdapteData() != null
						&& fragment.commentAdapter.getAdapteData().size() > 0) {
					int tmpCount = fragment.commentAdapter.getAdapteData()
							.size();
					lastId = fragment.commentAdapter.getAdapteData()
							.get(tmpCount - 1).iId;
				}
				map.put("lastId", lastId + "");
				map.put("rid", fragment.resto.iId
						+ "");
				map.put("maxToGet",
						fragment.pageSize + "");
				fragment.iWebUtil.postToServer(
						"getrestocomments", map,
						null, false, fragment);
			}
		} else if (fragment.listType == 1) {
			// say cheese posts
			if (fragment.sayCheeseEnd) {
				fragment.sayCheeseRefresh.onFooterRefreshComplete();
			} else if (fragment.resto.iId == -1) {
				fragment.sayCheeseRefresh.onFooterRefreshComplete();
			} else {
				if (fragment.sayCheeseAdapter.getAdapteData() != null
						&& fragment.sayCheeseAdapter.getAdapteData().size() > 0) {
					int tmpCount = fragment.sayCheeseAdapter.getAdapteData()
							.size();
					lastId = fragment.sayCheeseAdapter.getAdapteData()
							.get(tmpCount - 1).iId;
				}
				map.put("lastId", lastId + "");
				map.put("rid", fragment.resto.iId
						+ "");
				map.put("maxToGet",
						fragment.pageSize + "");
				fragment.iWebUtil.postToServer(
						"getsaycheesebyresto",
						map, null, false, fragment);
			}
		}
	}
}
