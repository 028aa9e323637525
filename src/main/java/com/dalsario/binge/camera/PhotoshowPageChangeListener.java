package com.dalsario.binge.camera;

import android.support.v4.view.ViewPager;

/**
 * Keeps the viewer's currentPage on the page shown, so delete acts on the photo in view.
 */
class PhotoshowPageChangeListener implements ViewPager.OnPageChangeListener {
	final CameraPhotoshow photoshow;

	PhotoshowPageChangeListener(CameraPhotoshow photoshow) {
		this.photoshow = photoshow;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		photoshow.currentPage = position;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

}
