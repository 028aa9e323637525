/*
 * Forwards each page selection of a ViewPager to foodMain.selectDot so the page indicator follows
 * the visible page; scroll callbacks are left empty.
 */
package com.dalsario.binge.food;

import android.support.v4.view.ViewPager;

class FoodMainPageChangeListener implements ViewPager.OnPageChangeListener {

	final Food_main foodMain;

	FoodMainPageChangeListener(Food_main foodMain) {
		this.foodMain = foodMain;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int position) {
		foodMain.selectDot(position);
	}
}
