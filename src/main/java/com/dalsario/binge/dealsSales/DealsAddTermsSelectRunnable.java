/*
 * Scrolls the terms page to the bottom, focuses the editor at currentIndex and puts its cursor
 * after the last character, then sets currentIndex to -1. currentIndex must be a valid index when
 * this runs.
 */
package com.dalsario.binge.dealsSales;

import android.widget.ScrollView;

class DealsAddTermsSelectRunnable implements Runnable {
	final DealsAddTermsPage termsPage;

	DealsAddTermsSelectRunnable(DealsAddTermsPage termsPage) {
		this.termsPage = termsPage;
	}

	@Override
	public void run() {
		termsPage.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
		termsPage.termEditors.get(termsPage.currentIndex).requestFocus();
		String content = termsPage.termEditors.get(termsPage.currentIndex).getText().toString();
		if (content != null && content.length() > 0) {
			termsPage.termEditors.get(termsPage.currentIndex).setSelection(content.length());
		}
		termsPage.currentIndex = -1;
	}
}
