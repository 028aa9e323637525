/*
 * Hides the soft keyboard whenever the list's scroll state changes, so typing never stays open
 * while the user scrolls.
 */
package com.dalsario.binge.myEats;

import android.widget.AbsListView;

import com.dalsario.binge.api_util.commonUtil;

class KeyboardScrollListener implements AbsListView.OnScrollListener {

	final MyEats_main eatsMain;

	KeyboardScrollListener(MyEats_main eats_main){
		eatsMain = eats_main;
	}


	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Runs on every state transition (touch scroll, fling and idle alike), passing false to
		// hide the keyboard for rootView.
		commonUtil.hideOrShowKeyBoard(eatsMain.getActivity(), false, eatsMain.rootView);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

}
