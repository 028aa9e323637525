/*
 * Applies the end date chosen in its dialog. It stores the year, the month made 1-based and the
 * day as expiry fields, then shows the formatted endDate. If the selected expiry date now lies
 * after the new end date, it pulls that selected date back to the end date and updates its text
 * and, when created, its picker.
 */
package com.dalsario.binge.dealsSales;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class DealsMainEndDateSetListener implements DatePickerDialog.OnDateSetListener {
    final DealsAddDescripageDateClickListener holder;
    DealsMainEndDateSetListener(DealsAddDescripageDateClickListener holder) {
        this.holder = holder;
    }
    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear,
                          int dayOfMonth) {
        holder.page.expiryYear = year;
        holder.page.expiryMonth = monthOfYear + 1;
        holder.page.expiryDay = dayOfMonth;
        holder.page.endDate = holder.page.formatDate(
                holder.page.expiryYear, holder.page.expiryMonth, holder.page.expiryDay);
        holder.page.endDateView.setText(holder.page.endDate);

        boolean update = false;
        // Compares year, then month, then day. For example, an end date of month 3 day 2 against a
        // selected month 3 day 10 in the same year fails the first two tests and passes the day
        // test, so the selected date becomes month 3 day 2.
        if (holder.page.expiryYear < holder.page.selectedExpiryYear) {
            update = true;
        } else if(holder.page.expiryYear == holder.page.selectedExpiryYear && holder.page.expiryMonth < holder.page.selectedExpiryMonth){
            update = true;
        } else if(holder.page.expiryYear == holder.page.selectedExpiryYear && holder.page.expiryMonth == holder.page.selectedExpiryMonth && holder.page.expiryDay < holder.page.selectedExpiryDay){
            update = true;
        }

        if (update) {
            holder.page.selectedExpiryYear = holder.page.expiryYear;
            holder.page.selectedExpiryMonth = holder.page.expiryMonth;
            holder.page.selectedExpiryDay = holder.page.expiryDay;
            holder.page.expiryDate = holder.page.formatDate(
                    holder.page.selectedExpiryYear, holder.page.selectedExpiryMonth, holder.page.selectedExpiryDay);
            holder.page.expiryDateView.setText(holder.page.expiryDate);

            if (holder.page.expiryDatePicker != null) {
                // The stored month is 1-based, so one is subtracted for the 0-based picker.
                holder.page.expiryDatePicker.updateDate(holder.page.selectedExpiryYear, holder.page.selectedExpiryMonth - 1, holder.page.selectedExpiryDay);
            }
        }
    }
}
