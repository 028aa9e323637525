package com.dalsario.binge.dealsSales;

import com.dalsario.binge.api_util.commonUtil;

class DealsAddTermsScrollRunnable implements Runnable {
	private final int h;
	final DealsAddTermsPage termsPage;

	DealsAddTermsScrollRunnable(DealsAddTermsPage termsPage, int h) {
		this.termsPage = termsPage;
		this.h = h;
	}

	@Override
	public void run() {
		// Scrolls to h, then focuses and opens the keyboard on the editor at currentIndex, which
		// is then cleared to -1.
		termsPage.scrollView.smoothScrollTo(0, h);
		termsPage.termEditors.get(termsPage.currentIndex).requestFocus();
		commonUtil.hideOrShowKeyBoard(termsPage.getActivity(), true, termsPage.termEditors.get(termsPage.currentIndex));
		termsPage.currentIndex = -1;
	}
}
