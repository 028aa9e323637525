/*
 * On each layout pass of the terms page, it measures how much shorter the page root is than the
 * window root and stores that gap in selectedIndex. When a non-zero gap shrinks compared with the
 * stored one, it hides cursorView.
 */
package com.dalsario.binge.dealsSales;

import android.view.View;
import android.view.ViewTreeObserver;

import com.dalsario.commonlibrary.basicsUtil.LogUtils;

class DealsAddTermsLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final DealsAddTermsPage termsPage;
	DealsAddTermsLayoutListener(DealsAddTermsPage termsPage) {
		this.termsPage = termsPage;
	}
	@Override
	public void onGlobalLayout() {
		int heightRoot = termsPage.rootView.getRootView().getHeight();
		int heightRootFrame = termsPage.rootView.getHeight();
		int heightDiff = heightRoot - heightRootFrame;
		LogUtils.i(termsPage.logTag,"heightDiff===============" + heightDiff);
		// A zero gap is ignored and leaves the stored value unchanged.
		if (heightDiff != 0 ) {
			if (termsPage.selectedIndex == 0) {
				termsPage.selectedIndex = heightDiff;
			} else {
				if (heightDiff < termsPage.selectedIndex) {
					termsPage.cursorView.setVisibility(View.GONE);
				}
				termsPage.selectedIndex = heightDiff;
			}
		}
	}
}
