/*
 * Starts or clears POI searches as the search field changes, looking at the trimmed text.
 */
package com.dalsario.binge.feedMeUser;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.dalsario.commonlibrary.basicsUtil.LogUtils;

class SearchTextWatcher implements TextWatcher{
	final UserFindDealSetPage page;
	SearchTextWatcher(UserFindDealSetPage page) {
		this.page=page;
	}

	@Override
	public void afterTextChanged(Editable editable) {
		LogUtils.i(page.logTag, "afterTextChanged====="+editable.toString());
		String text = editable.toString().trim();
		// Text of two or more characters starts a search unless it equals lastSearchTitle, the
		// keyword restored when the view is created. That one match only moves the cursor to the
		// end and blanks lastSearchTitle, so later edits do search. The loading view is shown in
		// both cases. A single character does nothing, and empty text clears the list.
		if (text.length() > 1 ) {
			if (!page.lastSearchTitle.equalsIgnoreCase(text)) {
				page.searchPoi(false);
			} else {
				page.searchEditText.setSelection(page.lastSearchTitle.length());
				page.lastSearchTitle = "";
			}
			page.loadingView.setVisibility(View.VISIBLE);
		} else if (text.length() == 0 ) {
			page.poiAdapter.appendListData(null, true);
			page.poiAdapter.notifyDataSetChanged();

		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		LogUtils.i(page.logTag, "onTextChanged====="+s.toString());
	}



}
