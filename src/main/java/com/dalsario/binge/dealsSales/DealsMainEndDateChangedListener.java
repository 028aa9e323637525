/*
 * Stops the end-date picker from going before the stored start date held in todayYear, todayMonth
 * and todayDay. Each change resets the title, then raises a year, month or day that falls earlier.
 */
package com.dalsario.binge.dealsSales;
import com.dalsario.binge.R;

import android.widget.DatePicker;

class DealsMainEndDateChangedListener implements DatePicker.OnDateChangedListener {
	final DealsAddDescripageDateClickListener holder;
    DealsMainEndDateChangedListener(DealsAddDescripageDateClickListener holder) {
    	this.holder = holder;
    }
	@Override
	public void onDateChanged(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		holder.page.endDatePicker.setTitle(holder.page.getString(R.string.string_deals_main_end_date_changed_listener_171));
		if (year < holder.page.todayYear) {
			view.updateDate(holder.page.todayYear, monthOfYear, dayOfMonth);
		} else if(year == holder.page.todayYear && monthOfYear + 1 < holder.page.todayMonth){
			view.updateDate(year, holder.page.todayMonth - 1, dayOfMonth);
		} else if(year == holder.page.todayYear && monthOfYear + 1 == holder.page.todayMonth && dayOfMonth < holder.page.todayDay){
			view.updateDate(year, monthOfYear, holder.page.todayDay);
		} 
	}
}
