/*
 * Takes the date from a single-date dialog as the selected expiry date. It stores the year, the
 * month made 1-based and the day, then shows the formatted result in expiryDateView. Unlike the
 * end-date handler, it checks no bounds and moves no other date.
 */
package com.dalsario.binge.dealsSales;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class DealsMainSingleDateSetListener implements DatePickerDialog.OnDateSetListener {
    final DealsAddDescripageDateClickListener holder;
    DealsMainSingleDateSetListener(DealsAddDescripageDateClickListener holder) {
        this.holder = holder;
    }
    @Override
    public void onDateSet(DatePicker view, int year,
                          int monthOfYear, int dayOfMonth) {
        holder.page.selectedExpiryYear = year;
        holder.page.selectedExpiryMonth = monthOfYear + 1;
        holder.page.selectedExpiryDay = dayOfMonth;
        holder.page.expiryDate = holder.page.formatDate(
                holder.page.selectedExpiryYear,holder.page.selectedExpiryMonth, holder.page.selectedExpiryDay);
        holder.page.expiryDateView.setText(holder.page.expiryDate);
    }
}
