/*
 * Receives asynchronous keyword POI search replies for UserFindDealSetPage and merges them into
 * its list and adapter. Each reply first clears the progress bar and the footer spinner, even when
 * it is then dropped. A reply is dropped if the page's current keyword is empty or differs
 * (ignoring case) from the reply's query, or if its result code is non-zero. A load-more reply
 * appends its page, and a fresh search replaces the list.
 */
package com.dalsario.binge.feedMeUser;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch.OnPoiSearchListener;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;

class PoiSearchResultListener implements OnPoiSearchListener {
	final UserFindDealSetPage page;
	/**
	 * True when this request fetched a following page, so its results are appended instead of
	 * replacing the list.
	 */
	private final boolean isLoadMore;
	PoiSearchResultListener(UserFindDealSetPage page, boolean isLoadMore) {
		this.page=page;
		this.isLoadMore=isLoadMore;
	}

	@Override
	public void onPoiSearched(final PoiResult result, final int rCode) {
		String poiQuery = result.getQuery().getQueryString();
		LogUtils.d(page.logTag, "PoiResult==========" + result.getPois());
		LogUtils.d(page.logTag, "arg1==========" + rCode);
		LogUtils.i(page.logTag, "==getQueryString========" + poiQuery);
		LogUtils.i(page.logTag, "==currentSearchStr========" + page.currentKeyword);
		page.setProgressbarVisibility(false);
		page.refreshView.onFooterRefreshComplete();

		// Ignore results of an outdated query
		if (page.currentKeyword == null || page.currentKeyword.length() == 0 || !page.currentKeyword.equalsIgnoreCase(result.getQuery().getQueryString())) {
			return;
		}
		if (rCode != 0) {

			return;
		}
		if (isLoadMore) {
			page.poiItems.addAll(result.getPois());
			page.poiAdapter.appendListData(result.getPois(), false);
		} else {
			page.poiItems = result.getPois();
			page.poiAdapter.appendListData(page.poiItems, true);
		}
		page.poiAdapter.notifyDataSetChanged();
		// An empty page shows a no-results toast, whether it came from a fresh search or a
		// load-more.
		if (result.getPois().size() == 0) {
			commonUtil.showToast(page.getString(R.string.noresaultfind));
		}
	}

	// Only keyword searches are run here, so a single-POI result never arrives.
	@Override
	public void onPoiItemSearched(PoiItem item, int rCode) {
	}
}
