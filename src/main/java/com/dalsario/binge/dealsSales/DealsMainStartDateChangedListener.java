/*
 * Stops the start-date picker from going before the selected start date. Each change resets the
 * title, then raises a year, month or day that falls earlier. For example, with a selected start
 * month of 5 in the same year, picking month index 2 (month 3) resets the picker to index 4.
 */
package com.dalsario.binge.dealsSales;
import com.dalsario.binge.R;

import android.widget.DatePicker;

class DealsMainStartDateChangedListener implements DatePicker.OnDateChangedListener {
    final DealsAddDescripageDateClickListener holder;
    DealsMainStartDateChangedListener(DealsAddDescripageDateClickListener holder) {
        this.holder = holder;
    }
    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
        holder.page.startDatePicker.setTitle(holder.page.getString(R.string.string_deals_main_start_date_changed_listener_170));
        if (year < holder.page.selectedStartYear) {
            view.updateDate(holder.page.selectedStartYear, monthOfYear, dayOfMonth);
        } else if(year == holder.page.selectedStartYear && monthOfYear + 1 < holder.page.selectedStartMonth){
            view.updateDate(year, holder.page.selectedStartMonth - 1, dayOfMonth);
        } else if(year == holder.page.selectedStartYear && monthOfYear + 1 == holder.page.selectedStartMonth && dayOfMonth < holder.page.selectedStartDay){
            view.updateDate(year, monthOfYear, holder.page.selectedStartDay);
        } 
    }
}
