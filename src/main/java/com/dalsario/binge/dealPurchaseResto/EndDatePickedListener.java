/*
 * When the end-date dialog is confirmed, stores the picked date in the page's today* fields, which
 * hold the end date. It then shows the date formatted and reloads the purchased coupons.
 */
package com.dalsario.binge.dealPurchaseResto;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class EndDatePickedListener implements DatePickerDialog.OnDateSetListener {
	
	final PageClickListener clickListener;
	
	EndDatePickedListener(PageClickListener listener) {
		clickListener = listener;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		clickListener.page.todayYear = year;
		// The picker gives months 0-based, and the page keeps them 1-based, so March arrives as 2
		// and is stored as 3.
		clickListener.page.todayMonth = monthOfYear + 1;
		clickListener.page.todayDay = dayOfMonth;
		clickListener.page.endDate = clickListener.page.formatDate(clickListener.page.todayYear, clickListener.page.todayMonth, clickListener.page.todayDay);
		clickListener.page.endDateText.setText(clickListener.page.endDate);
		clickListener.page.requestPurchasedCoupons(true);
	}

}
