/*
 * Handles the keyboard's search action for the POI search field by hiding the soft keyboard and
 * starting a fresh first-page search, then returns true so the action counts as consumed.
 */
package com.dalsario.binge.feedMeUser;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.dalsario.binge.api_util.commonUtil;

class EditorActionListener implements TextView.OnEditorActionListener {
	final UserFindDealSetPage page;
	EditorActionListener(UserFindDealSetPage page) {
		this.page=page;
	}

	@Override
	public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
		boolean flag = false;
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			
			commonUtil.hideOrShowKeyBoard(page.getActivity(), false, page.searchEditText);

			page.searchPoi(false);			
			flag = true;
		}

		return flag;
	}

}
