/*
 * Keeps the expiry-date picker between the selected start date and the end date stored in
 * expiryYear, expiryMonth and expiryDay. Each change resets the title, then raises a date before
 * the start or lowers one after the end, fixing one field per call.
 */
package com.dalsario.binge.dealsSales;
import com.dalsario.binge.R;

import android.widget.DatePicker;

class DealsMainRangeDateChangedListener implements DatePicker.OnDateChangedListener {
    final DealsAddDescripageDateClickListener holder;
    DealsMainRangeDateChangedListener(DealsAddDescripageDateClickListener holder) {
        this.holder = holder;
    }
    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
        holder.page.expiryDatePicker.setTitle(holder.page.getString(R.string.string_deals_main_range_date_changed_listener_16e));
        if (year < holder.page.selectedStartYear) {
            view.updateDate(holder.page.selectedStartYear, monthOfYear, dayOfMonth);
        } else if(year == holder.page.selectedStartYear && monthOfYear + 1 < holder.page.selectedStartMonth){
            // Months are compared 1-based and written back minus one, because DatePicker months
            // are 0-based.
            view.updateDate(year, holder.page.selectedStartMonth - 1, dayOfMonth);
        } else if(year == holder.page.selectedStartYear && monthOfYear + 1 == holder.page.selectedStartMonth && dayOfMonth < holder.page.selectedStartDay){
            view.updateDate(year, monthOfYear, holder.page.selectedStartDay);
        } else if (year > holder.page.expiryYear) {
            view.updateDate(holder.page.expiryYear, monthOfYear, dayOfMonth);
        } else if(year == holder.page.expiryYear && monthOfYear + 1 > holder.page.expiryMonth){
            view.updateDate(year, holder.page.expiryMonth - 1, dayOfMonth);
        } else if(year == holder.page.expiryYear && monthOfYear + 1 == holder.page.expiryMonth && dayOfMonth > holder.page.expiryDay){
            view.updateDate(year, monthOfYear, holder.page.expiryDay);
        }
    }
}
