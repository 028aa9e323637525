/*
 * Stores the chosen start date in todayYear, the 1-based todayMonth and todayDay, and shows it
 * formatted. If the start now lies after the end date, it pushes the end date forward and
 * refreshes the end text and, if created, the end picker.
 */
package com.dalsario.binge.dealsSales;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class DealsMainStartDateSetListener implements DatePickerDialog.OnDateSetListener {
	final DealsAddDescripageDateClickListener holder;

	DealsMainStartDateSetListener(
			DealsAddDescripageDateClickListener dealsAddDescripageDateClickListener) {
		this.holder = dealsAddDescripageDateClickListener;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		holder.page.todayYear = year;
		holder.page.todayMonth = monthOfYear + 1;
		holder.page.todayDay = dayOfMonth;
		holder.page.startDate = holder.page.formatDate(
				holder.page.todayYear, holder.page.todayMonth, holder.page.todayDay);
		holder.page.startDateView.setText(holder.page.startDate);
		boolean update = false;
		// These are three independent checks rather than an else-if chain, so raising the year
		// lets the month and day tests run as well. For example, a start of month 6 day 20 in a
		// later year than an end of month 8 day 1 only raises the year.
		if (year > holder.page.expiryYear) {
			holder.page.expiryYear = year;
			update = true;
		} 
		
		if (year == holder.page.expiryYear && holder.page.todayMonth > holder.page.expiryMonth) {
			holder.page.expiryMonth = holder.page.todayMonth;
			update = true;
		} 
		
		if (year == holder.page.expiryYear && holder.page.todayMonth == holder.page.expiryMonth && holder.page.todayDay > holder.page.expiryDay) {
			holder.page.expiryDay = holder.page.todayDay;
			update = true;
		} 
		
		if (update) {
			holder.page.endDate = holder.page.formatDate(
					holder.page.expiryYear, holder.page.expiryMonth, holder.page.expiryDay);
			holder.page.endDateView.setText(holder.page.endDate);
			
			if (holder.page.endDatePicker != null) {
				holder.page.endDatePicker.updateDate(holder.page.expiryYear, holder.page.expiryMonth - 1, holder.page.expiryDay);
			}
		}
	}
}
