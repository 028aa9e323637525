/*
 * Ignores scroll progress and scroll-state changes, and hands each newly selected position
 * straight to the fragment's selectDot.
 */
package com.dalsario.binge.cheese;

import android.support.v4.view.ViewPager;

/**
 * Moves the selected dot with the photo pager.
 */
class DetailPageChangeListener implements ViewPager.OnPageChangeListener {
	final Saycheese_detail_main fragment;

	DetailPageChangeListener(Saycheese_detail_main fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		fragment.selectDot(position);
	}
}
