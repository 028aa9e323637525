/*
 * Passes each footer pull-to-refresh event, together with the view that raised it, to the
 * fragment's finishRefresh. It keeps no state besides the fragment reference.
 */
package com.dalsario.binge.restoMain;

import com.dalsario.binge.widget.PullToRefreshView;
import com.dalsario.binge.widget.PullToRefreshView.OnFooterRefreshListener;

class RestoFooterRefreshListener implements OnFooterRefreshListener {
		final RestoFragment fragment;

		RestoFooterRefreshListener(RestoFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onFooterRefresh(PullToRefreshView view) {
			fragment.finishRefresh(view);
		}
	}
