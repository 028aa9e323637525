/*
 * Sends clicks on the search screen's clear, search and cancel buttons to the fragment, choosing
 * the action by the clicked view's id.
 */
package com.dalsario.binge.message;

import android.view.View;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;

class SearchClickListener implements View.OnClickListener {

	final EPXMessageSearchFragment fragment;

	SearchClickListener(EPXMessageSearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Clear resets the search: it hides itself and the keyboard, empties and unfocuses the
		// input, then calls updateUserList(false).
		case R.id.iRlBtnClear:
			fragment.clearButton.setVisibility(View.GONE);
			commonUtil.hideOrShowKeyBoard(fragment.getActivity(), false, fragment.searchInput);
			fragment.searchInput.setText(null);
			fragment.searchInput.clearFocus();
			fragment.updateUserList(false);

			break;
		case R.id.iBtnSearchTab:
			fragment.filterUsers();
			
			break;
		case R.id.iBtnCancel:
			// The keyboard is hidden before the fragment is popped.
			fragment.inputMethodManager.hideSoftInputFromWindow(fragment.searchInput.getWindowToken(), 0);
			fragment.toolbarConfig.popContentFragmentFromepx();
			
			break;
		default:
			break;

		}
	}

}
