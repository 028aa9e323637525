package com.dalsario.binge.logo;

import android.support.v4.view.ViewPager;

/**
 * Lights the indicator dot of the page the pager settles on.
 */
class WelcomePageChangeListener implements ViewPager.OnPageChangeListener
{
	final WelcomePage page;

	WelcomePageChangeListener(WelcomePage welcomePage)
	{
		this.page = welcomePage;
	}

	@Override
	public void onPageScrollStateChanged(int state)
	{
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
	}

	@Override
	public void onPageSelected(int position)
	{
		page.selectDot(position);
	}
}
