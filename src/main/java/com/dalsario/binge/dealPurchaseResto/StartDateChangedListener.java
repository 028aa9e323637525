/*
 * While the start-date picker scrolls, this only resets the start dialog's title. Unlike the end
 * picker, nothing is clamped here; the dialog's own max and min dates are the only bounds.
 */
package com.dalsario.binge.dealPurchaseResto;

import android.widget.DatePicker;

import com.dalsario.binge.R;

class StartDateChangedListener implements DatePicker.OnDateChangedListener {
	
	final PageClickListener clickListener;
	
	StartDateChangedListener(PageClickListener listener) {
		clickListener = listener;
	}

	@Override
	public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		clickListener.page.startDatePicker.setTitle(clickListener.page.getString(R.string.content_resto_purchased_start_date));
	}

}
