/*
 * On every scroll callback, tells the fragment whether load-more should be on. It passes true only
 * when the last list item is on screen and its bottom edge fits within the list height. Nothing is
 * updated while resto is null, the list has no adapter, or a load is running.
 */
package com.dalsario.binge.restoMain;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

class RestoListScrollListener implements OnScrollListener {
	final RestoFragment fragment;

	RestoListScrollListener(RestoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (fragment.resto == null) {
			return;
		}
		if (view.getAdapter() == null) {
			return;
		}
		if (fragment.isLoading) {
			return;
		}
		// the footer is enabled only when the last item is fully visible
		int lastVisiblePosition = view.getLastVisiblePosition();
		boolean emptySet = false;

		if (lastVisiblePosition >= view.getCount() - 1) {
			final int childIndex = lastVisiblePosition
					- view.getFirstVisiblePosition();
			// childIndex is the last visible position relative to the first visible one. Math.min
			// clamps it to the last attached child so the lookup stays in range.
			final View lastVisibleChild = view.getChildAt(Math.min(childIndex,
					view.getChildCount() - 1));

			if (lastVisibleChild != null) {
				emptySet = lastVisibleChild.getBottom() <= view.getHeight();
			}
		}

		// Any other case, including a partly cut-off last row, turns load-more off.
		if (emptySet) {
			fragment.updateLoadMore(true);
		} else {
			fragment.updateLoadMore(false);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}
}
