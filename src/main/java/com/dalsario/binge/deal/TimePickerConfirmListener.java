/*
 * Confirm handler for the opening-hours dialog. It closes the dialog, copies the selected days
 * from dayAdapter, and combines the open and close times into one string that is stored and shown
 * on openingTimeButton.
 */
package com.dalsario.binge.deal;

import android.view.View;

class TimePickerConfirmListener implements View.OnClickListener {
    final Admin_setpage setPage;

    TimePickerConfirmListener(Admin_setpage setPage) {
        this.setPage = setPage;
    }

    @Override
    public void onClick(View v) {
        this.setPage.timePickerDialog.dismiss();
        this.setPage.openingDay = this.setPage.dayAdapter.getSelStrList();
        // Minutes are not zero-padded, so 9:05 to 18:00 is stored as "9:5-18:0".
        String openTime = this.setPage.openHourPicker.getCurrentHour() + ":"
                + this.setPage.openHourPicker.getCurrentMinute();
        String closeTime = this.setPage.closeHourPicker.getCurrentHour() + ":"
                + this.setPage.closeHourPicker.getCurrentMinute();
        this.setPage.openingTime = openTime + "-" + closeTime;
        this.setPage.openingTimeButton.setText(this.setPage.openingTime);
    }
}
