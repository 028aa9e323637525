/*
 * Reloads pictures after repeated drags at the last photo. onPageSelected records whether the
 * pager sits on the last page, meaning item currentPicCount - 1. While it does, each scroll-state
 * change increases refreshCounter, and the third change calls loadPictures and resets the counter
 * to zero.
 */
package com.dalsario.binge.restoMain;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.dalsario.commonlibrary.basicsUtil.LogUtils;

class RestoPageChangeListener implements OnPageChangeListener {
	final RestoFragment fragment;

	RestoPageChangeListener(RestoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		LogUtils.i(fragment.logTag, "arg0_____++" + arg0);

		if (fragment.atLastPage) {
			if (fragment.photoPager.getCurrentItem() == fragment.currentPicCount - 1) {
				fragment.refreshCounter++;

				LogUtils.i(fragment.logTag, "isRefresh___"
						+ fragment.refreshCounter);
				LogUtils.i(fragment.logTag, "currentPicCount__"
						+ fragment.currentPicCount);
				if (fragment.refreshCounter == 3) {

					fragment.loadPictures();

					fragment.refreshCounter = 0;
				}
			}
		}
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int arg0) {
		LogUtils.i(fragment.logTag, "onPageSelected_______" + arg0);
		if (fragment.photoPager.getCurrentItem() != fragment.currentPicCount - 1) {
			// Leaving the last page resets the counter, so changes from an earlier visit do not
			// count toward the three.
			fragment.refreshCounter = 0;
			fragment.atLastPage = false;
		} else {
			fragment.atLastPage = true;
		}

	}
}
