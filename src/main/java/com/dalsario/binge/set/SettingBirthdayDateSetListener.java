/*
 * Writes the date picked in the birthday dialog into the settings page's year, month and day
 * texts, and records an analytics event.
 */
package com.dalsario.binge.set;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.dalsario.binge.api_util.commonUtil;

class SettingBirthdayDateSetListener implements
        DatePickerDialog.OnDateSetListener {

    private final SettingMainClickListener clickListener;

    SettingBirthdayDateSetListener(SettingMainClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear,
                          int dayOfMonth) {
        commonUtil.MobclickAgentSend("settingspage_setbirthday", null);
        clickListener.settingPage.yearText.setText(new StringBuilder().append(year)
                .toString());
        // monthOfYear is zero-based, so one is added. Months and days below ten get a leading
        // zero: March 7 arrives as 2 and 7 and is shown as 03 and 07. The year is written
        // unpadded.
        String monthStr = new StringBuilder().append((monthOfYear + 1))
                .toString();
        if (monthOfYear + 1 < 10)
            monthStr = "0" + monthStr;
        clickListener.settingPage.monthText.setText(monthStr);
        String dayStr = new StringBuilder().append(dayOfMonth).toString();
        if (dayOfMonth < 10)
            dayStr = "0" + dayStr;
        clickListener.settingPage.dayText.setText(dayStr);
    }
}
