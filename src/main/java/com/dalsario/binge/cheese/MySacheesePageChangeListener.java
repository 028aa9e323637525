/*
 * Tracks paging in the user's own cheese pager and shares isLoading, pendingIndex and currentPage
 * with the fragment. Selecting a page updates the dot indicators and arms isLoading on the last
 * page. Scroll-state changes on that page then trigger loading of more rows.
 */
package com.dalsario.binge.cheese;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.widget.ImageView;

import com.dalsario.binge.R;

class MySacheesePageChangeListener implements OnPageChangeListener {

	final MySacheese_main fragment;

	MySacheesePageChangeListener(MySacheese_main mySacheese_main) {
		this.fragment = mySacheese_main;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		// Counting happens only while the last page is showing and onPageSelected has set
		// isLoading.
		if (fragment.isLoading
				&& fragment.pager.getCurrentItem() == fragment.rowCount - 1) {
			fragment.pendingIndex++;
			// On the third state change the counter restarts and the page is remembered. Rows load
			// only if loadedCount differs from the number of cheeses held.
			if (fragment.pendingIndex == 3) {
				fragment.pendingIndex = 0;
				fragment.currentPage = fragment.pager.getCurrentItem();
				if (fragment.loadedCount != fragment.cheeses.size()) {
					fragment.loadDataUi();
				}
			}
		}
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int position) {
		// Leaving the last page resets the counter, so a later return counts from zero again.
		if (fragment.pager.getCurrentItem() != fragment.rowCount - 1) {
			fragment.pendingIndex = 0;
			fragment.isLoading = false;
		} else {
			fragment.isLoading = true;
		}
		for (int i = 0; i < fragment.indicators.size(); ++i) {
			// Each indicator's tag is the page index it stands for; only the matching dot is
			// switched on.
			if (((Integer) ((ImageView) fragment.indicators.get(i)).getTag()).intValue() == position) {
				((ImageView) fragment.indicators.get(i)).setBackgroundResource(
						R.drawable.dot_on);
			} else {
				((ImageView) fragment.indicators.get(i)).setBackgroundResource(
						R.drawable.dot_off);
			}
		}
	}

}
