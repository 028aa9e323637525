/*
 * On confirming a start date, stores it 1-based on the page and shows it. If the end date now
 * falls before the start, it pushes the end date forward. It then always reloads the purchased
 * coupons.
 */
package com.dalsario.binge.dealPurchaseResto;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class StartDatePickedListener implements DatePickerDialog.OnDateSetListener {
	
	final PageClickListener clickListener;
	
	StartDatePickedListener(PageClickListener listener) {
		clickListener = listener;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		// Becomes true when any end-date field moves, so that the end text and picker are
		// refreshed only once.
		boolean changeEndDate = false;
		clickListener.page.startYear = year;
		clickListener.page.startMonth = monthOfYear + 1;
		clickListener.page.startDay = dayOfMonth;
		clickListener.page.startDate = clickListener.page.formatDate(clickListener.page.startYear, clickListener.page.startMonth, clickListener.page.startDay);
		clickListener.page.startDateText.setText(clickListener.page.startDate);
		
		// move the end date forward if it is now before the start date
		if(year > clickListener.page.todayYear) {
			// Only the year moves here. The checks below then see equal years; for example, end
			// 2023-03-10 with start 2024-01-05 becomes end 2024-03-10.
			clickListener.page.todayYear = year;
			changeEndDate = true;
		}
		if(year == clickListener.page.todayYear) {
			if(clickListener.page.startMonth > clickListener.page.todayMonth) {
				// The day is copied along with the month, so the end matches the start; for
				// example, start 5/20 with end 3/31 makes the end 5/20, not 5/31.
				clickListener.page.todayMonth = clickListener.page.startMonth;
				clickListener.page.todayDay = clickListener.page.startDay;
				changeEndDate = true;
			}
		}
		// When the year and month are the same, for example start 4/18 with end 4/10, the end day
		// moves up to 18.
		if(year == clickListener.page.todayYear && clickListener.page.startMonth == clickListener.page.todayMonth) {
			if(clickListener.page.startDay > clickListener.page.todayDay) {
				clickListener.page.todayDay = clickListener.page.startDay;
				changeEndDate = true;
			}
		}
		
		if(changeEndDate) {
			clickListener.page.endDate = clickListener.page.formatDate(clickListener.page.todayYear, clickListener.page.todayMonth, clickListener.page.todayDay);
			clickListener.page.endDateText.setText(clickListener.page.endDate);
			// The end dialog exists only if it has been opened once; otherwise it will later open
			// on the updated today* fields.
			if(clickListener.page.endDatePicker != null) {
				// The month is converted back to the picker's 0-based form.
				clickListener.page.endDatePicker.updateDate(clickListener.page.todayYear, clickListener.page.todayMonth-1, clickListener.page.todayDay);
			}
		}
		// Coupons are reloaded even when the end date did not change.
		clickListener.page.requestPurchasedCoupons(true);
	}

}
