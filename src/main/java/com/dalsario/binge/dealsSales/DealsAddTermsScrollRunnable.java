package com.dalsario.binge.dealsSales;

import com.dalsario.binge.api_util.commonUtil;

class DealsAddTermsScrollRunnable implements Runnable {
	private final int scrollY;
	final DealsAddTermsPage termsPage;

	DealsAddTermsScrollRunnable(DealsAddTermsPage termsPage, int scrollY) {
		this.termsPage = termsPage;
		this.scrollY = scrollY;
	}

	@Override
	public void run() {
		// Scrolls to scrollY, then focuses and opens the keyboard on the editor at currentIndex, which
		// is then cleared to -1.
		termsPage.scrollView.smoothScrollTo(0, scrollY);
		termsPage.termEditors.get(termsPage.currentIndex).requestFocus();
		commonUtil.hideOrShowKeyBoard(termsPage.getActivity(), true, termsPage.termEditors.get(termsPage.currentIndex));
		termsPage.currentIndex = -1;
	}
}
