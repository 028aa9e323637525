/*
 * Acts on each scroll of the end-date picker. It resets the dialog title, then pulls the date up
 * to the page's start date when it lands earlier. It reaches the page and its dialogs through the
 * shared PageClickListener.
 */
package com.dalsario.binge.dealPurchaseResto;

import android.widget.DatePicker;

import com.dalsario.binge.R;

class EndDateChangedListener implements DatePicker.OnDateChangedListener {
	
	final PageClickListener clickListener;
	
	EndDateChangedListener(PageClickListener listener) {
		clickListener = listener;
	}

	@Override
	public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		// The title is reset on every change, before any clamping happens.
		clickListener.page.endDatePicker.setTitle(clickListener.page.getString(R.string.content_resto_purchased_end_date));
		// keep the end date from going before the start date
		if(year < clickListener.page.startYear) {
			// Only the year is raised here; the month and day keep the values the user scrolled
			// to.
			view.updateDate(clickListener.page.startYear, monthOfYear, dayOfMonth);
		} else if(year == clickListener.page.startYear && monthOfYear + 1 < clickListener.page.startMonth) {
			// startMonth is 1-based but the picker's monthOfYear is 0-based, hence the +1 in the
			// test and the -1 here. For example, start month 5 with picker month 2 (March) resets
			// the picker to index 4, which is May.
			view.updateDate(year, clickListener.page.startMonth-1, dayOfMonth);
		} else if(year == clickListener.page.startYear && monthOfYear + 1 == clickListener.page.startMonth && dayOfMonth < clickListener.page.startDay) {
			view.updateDate(year, monthOfYear, clickListener.page.startDay);
		}
	}

}
