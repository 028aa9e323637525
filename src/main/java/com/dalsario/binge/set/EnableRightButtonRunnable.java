/*
 * Makes the settings page's right toolbar button clickable again, undoing the block
 * SaveProfileClickListener sets after posting.
 */
package com.dalsario.binge.set;

class EnableRightButtonRunnable implements Runnable
{
	final setting_main settingPage;

	EnableRightButtonRunnable(setting_main setting_main) {
this.settingPage=setting_main;
	}

	@Override
	public void run()
	{
		settingPage.getRightButton().setClickable(true);
	}
}
