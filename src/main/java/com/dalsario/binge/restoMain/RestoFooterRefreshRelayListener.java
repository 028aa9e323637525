/*
 * Does the same as RestoFooterRefreshListener: each footer refresh event is handed to the
 * fragment's finishRefresh along with the originating view.
 */
package com.dalsario.binge.restoMain;

import com.dalsario.binge.widget.PullToRefreshView;
import com.dalsario.binge.widget.PullToRefreshView.OnFooterRefreshListener;

class RestoFooterRefreshRelayListener implements OnFooterRefreshListener {
	final RestoFragment fragment;

	RestoFooterRefreshRelayListener(RestoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		fragment.finishRefresh(view);
	}

}
