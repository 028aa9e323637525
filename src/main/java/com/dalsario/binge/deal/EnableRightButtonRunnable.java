package com.dalsario.binge.deal;

/**
 * Makes the settings page's right button clickable again when run.
 */
class EnableRightButtonRunnable implements Runnable {

	final Admin_setpage page;

	EnableRightButtonRunnable(Admin_setpage pageIn){
		page = pageIn;
	}

	@Override
	public void run() {

		page.getRightButton().setClickable(true);
	}

}
