/*
 * Tracks the main expandable list's scroll position and keeps the month header in step with the
 * group at the top. It also hides the keyboard on scroll. It reads expandList, expandAdapter and
 * monthText from MyEats_main and writes listPosition and currentMonth back into it.
 */
package com.dalsario.binge.myEats;

import android.widget.AbsListView;
import android.widget.ExpandableListView;

import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.util.Util_ui;

class ListScrollListener implements AbsListView.OnScrollListener {


	final MyEats_main eatsMain;

	ListScrollListener(MyEats_main eats_main){
		eatsMain = eats_main;
	}


	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			// Saves the first visible row only once scrolling settles, so the position can be
			// restored later without recording every intermediate frame.
			eatsMain.listPosition = view.getFirstVisiblePosition();
		}
		commonUtil.hideOrShowKeyBoard(eatsMain.getActivity(), false,eatsMain. rootView);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Find the item at the top of the list to update the month header.
		int index = 0;
		// Probes pixel rows y = 0, 1, 2, … at x = 0 and stops at the first flat position greater
		// than 0. If none is found, index keeps the last probe's result, which may be
		// INVALID_POSITION.
		for(int i= 0 ;i<view.getCount() ;i++){
			index = view.pointToPosition(0, i);
			if(index >0 ){
				break;
			}
		}
		if (index != AbsListView.INVALID_POSITION) {
			// Converts the flat list position into a packed group/child value; group becomes
			// negative when the position maps to no group.
			long pos = eatsMain.expandList.getExpandableListPosition(index);
			int group = ExpandableListView.getPackedPositionGroup(pos);
			if (group < 0)
				return;
			// Groups are Integer month numbers; Util_ui turns one into the header string.
			int monthInt = (Integer) eatsMain.expandAdapter.getGroup(group);
			String month =Util_ui.getInstance().getMonthCharacter(monthInt);
				// The text is only reset when the month actually changes, which avoids redundant
				// layout work on every scroll frame.
				if (!eatsMain.monthText.getText().equals(month)) {
					eatsMain.currentMonth = month;
					eatsMain.monthText.setText(month);
				}
		}
	}

}
