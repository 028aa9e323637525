/*
 * Records where the list was left on each tab. When scrolling settles, it stores the first visible
 * position in that tab's scroll field on the page. onScroll does nothing.
 */
package com.dalsario.binge.rhswhere;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

class WhereToEatScrollListener implements OnScrollListener {

	final RHS_WhereToEatPage page;

	WhereToEatScrollListener(RHS_WhereToEatPage rhs_WhereToEatPage) {
		page = rhs_WhereToEatPage;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Positions are saved only when scrolling reaches idle, not on every scroll frame. Tab
		// values outside 0 to 2 save nothing.
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
			if (page.currentTab == 1) {
				page.foodScrollPos = view.getFirstVisiblePosition();
			} else if (page.currentTab == 0) {
				page.dealScrollPos = view.getFirstVisiblePosition();
			} else if (page.currentTab == 2) {
				page.restoScrollPos = view.getFirstVisiblePosition();
			}
		}
	}
}
