/*
 * Keeps the page indicator dots in step with the ViewPager. On each page selection it walks
 * browser.indicatorViews and gives the selected index the highlighted background and every other
 * dot the normal one.
 */
package com.dalsario.binge.widget;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.dalsario.binge.R;

class CommonPhotoBrowserPageListener implements ViewPager.OnPageChangeListener {

    final CommonPhotoBrowser browser;

    CommonPhotoBrowserPageListener(CommonPhotoBrowser browser) {
        this.browser = browser;
    }

    @Override
    public void onPageSelected(int page) {
        // Example: with 3 dots and page 1 selected, dot 1 gets unit_browser_h and dots 0 and 2 get
        // unit_browser_n.
        for (int i = 0; i < browser.indicatorViews.size(); i++) {
            if (i == page) {
                ((ImageView) browser.indicatorViews.get(i)).setBackgroundResource(R.drawable.unit_browser_h);
            } else {
                ((ImageView) browser.indicatorViews.get(i)).setBackgroundResource(R.drawable.unit_browser_n);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
