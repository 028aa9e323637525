/*
 * Keeps the home page's two page-indicator dots in step with its view pager. While the pager is
 * dragged, both dots are hidden; once a page settles or is selected, only that page's dot shows.
 * Scroll progress is only logged.
 */
package com.dalsario.binge.lhshome;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.dalsario.commonlibrary.basicsUtil.LogUtils;

class PageChangeListener implements ViewPager.OnPageChangeListener {

	final LHS_HomePage homePage;

	PageChangeListener(LHS_HomePage homePage) {
		this.homePage = homePage;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		LogUtils.v(homePage.tag, "__onPageScrollStateChanged____" + state);

		// State 1 is ViewPager.SCROLL_STATE_DRAGGING; idle and settling fall to the else branch,
		// which reads the pager's current item.
		if (state == 1) {
			homePage.firstDot.setVisibility(View.INVISIBLE);
			homePage.secondDot.setVisibility(View.INVISIBLE);
		} else {
			if (homePage.viewPager.getCurrentItem() == 0) {
				homePage.firstDot.setVisibility(View.VISIBLE);
				homePage.secondDot.setVisibility(View.INVISIBLE);
			} else {
				homePage.firstDot.setVisibility(View.INVISIBLE);
				homePage.secondDot.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onPageScrolled(int index, float arg1, int arg2) {
		LogUtils.i(homePage.tag, "__onPageScrolled___" + index);
	}

	@Override
	public void onPageSelected(int index) {
		LogUtils.d(homePage.tag, "__onPageSelected___" + index);
		// Any index other than 0 is treated as the second page, so the dots assume exactly two
		// pages.
		if (index == 0) {
			homePage.firstDot.setVisibility(View.VISIBLE);
			homePage.secondDot.setVisibility(View.INVISIBLE);
		} else {
			homePage.firstDot.setVisibility(View.INVISIBLE);
			homePage.secondDot.setVisibility(View.VISIBLE);
		}
	}
}
