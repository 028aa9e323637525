/*
 * Posted by the terms focus touch listener. It scrolls the terms page's scroll view to its bottom,
 * then focuses the touched editor and shows the soft keyboard for it.
 */
package com.dalsario.binge.dealsSales;

import android.widget.EditText;
import android.widget.ScrollView;

import com.dalsario.binge.api_util.commonUtil;

class DealsAddTermsFocusRunnable implements Runnable {
	private final EditText edit;
	final DealsAddTermsFocusTouchListener owner;

	DealsAddTermsFocusRunnable(DealsAddTermsFocusTouchListener owner, EditText edit) {
		this.owner = owner;
		this.edit = edit;
	}

	@Override
	public void run() {
		owner.termsPage.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
		edit.requestFocus();
		commonUtil.hideOrShowKeyBoard(owner.termsPage.getActivity(), true, edit);
	}
}
