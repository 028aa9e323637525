/*
 * Tracks which page the menu pager shows: each selection stores the index in the fragment, where
 * the click listener reads it, and shows the matching item.
 */
package com.dalsario.binge.dealMenuFood;

import android.support.v4.view.ViewPager;

import com.dalsario.commonlibrary.basicsUtil.LogUtils;

class MenuPageChangeListener implements ViewPager.OnPageChangeListener {

    MenuPageChangeListener(MenuFood_main fragment) {
        this.menuFood = fragment;
    }

    private MenuFood_main menuFood;

    @Override
    public void onPageSelected(int i) {
        LogUtils.d(menuFood.logTag, "___onPageSelected____" + i);
        menuFood.currentPosition = i;

        // Assumes page i maps to index i of iAllMenuList.
        menuFood.showMenuItem(menuFood.iAllMenuList.get(i), i);

    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

}
