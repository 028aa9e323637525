/*
 * Dispatches every tappable control on the settings page by view ID: background choices, profile
 * picture, birthday, phone change, privacy text, the aboutMeLayoutModi dialog and logout. Screens
 * opened from here run inside ModalActivityContainer, named by a contentFragment class string,
 * with an entry animation applied right after the start call. IDs not listed fall through and do
 * nothing.
 */
package com.dalsario.binge.set;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.DatePicker;

import com.dalsario.binge.Container.ModalActivityContainer;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.RootContainerActivity;
import com.dalsario.binge.albumpage.AlbumsActivity;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.util.DealUtils;
import com.dalsario.binge.util.MyDialogInterface;
import com.dalsario.binge.util.Util_ui;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;

import java.util.Date;

class SettingMainClickListener implements View.OnClickListener {

    /**
     * Package-visible so the date and logout dialog listeners created here can reach the page
     * through this listener.
     */
    final setting_main settingPage;

    SettingMainClickListener(setting_main settingPage) {
        this.settingPage = settingPage;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The four wall IDs choose background options 0 to 3. Options 0 to 2 set
            // backgroundChanged to 0 and send an analytics event. Option 3 sets it to 1 and sends
            // none.
            case R.id.setpage_wall1:
                commonUtil.MobclickAgentSend("settingspage_selectdefaultbackground", null);
                // Making bottomBar focusable and requesting focus, also from touch mode, pulls
                // focus off whichever view held it before the option is shown.
                settingPage.bottomBar.setFocusable(true);
                settingPage.bottomBar.setFocusableInTouchMode(true);
                settingPage.bottomBar.requestFocus();
                settingPage.bottomBar.requestFocusFromTouch();
                settingPage.showBackgroundOption(0);
                settingPage.backgroundChanged = 0;
                break;
            case R.id.setpage_wall2:
                commonUtil.MobclickAgentSend("settingspage_selectdefaultbackground", null);
                settingPage.bottomBar.setFocusable(true);
                settingPage.bottomBar.setFocusableInTouchMode(true);
                settingPage.bottomBar.requestFocus();
                settingPage.bottomBar.requestFocusFromTouch();
                settingPage.showBackgroundOption(1);
                settingPage.backgroundChanged = 0;
                break;
            case R.id.setpage_wall3:
                commonUtil.MobclickAgentSend("settingspage_selectdefaultbackground", null);
                settingPage.bottomBar.setFocusable(true);
                settingPage.bottomBar.setFocusableInTouchMode(true);
                settingPage.bottomBar.requestFocus();
                settingPage.backgroundChanged = 0;
                settingPage.bottomBar.requestFocusFromTouch();
                settingPage.showBackgroundOption(2);
                break;
            case R.id.setpage_wall4:
                settingPage.bottomBar.setFocusable(true);
                settingPage.bottomBar.setFocusableInTouchMode(true);
                settingPage.bottomBar.requestFocus();
                settingPage.bottomBar.requestFocusFromTouch();
                settingPage.showBackgroundOption(3);
                settingPage.backgroundChanged = 1;
                break;
            // Tapping the picture, the change icon or its label all open the album picker.
            case R.id.userImage:
            case R.id.changeImage:
            case R.id.changePicString:
                Intent instagramIntent = new Intent(BellaTixApplication.getInstance().getContext(),
                        ModalActivityContainer.class);
                instagramIntent.putExtra("contentFragment", "com.dalsario.binge.albumpage.AlbumsActivity");
                AlbumsActivity.setIntentExtraData(instagramIntent,
                        "setpage", 1,
                        false, true);
                // Request code 656 lets settingPage tell the album result apart from the city
                // result, which uses 565.
                settingPage.startActivityForResult(instagramIntent,
                        656);
                if (Build.VERSION.SDK_INT >= 11
                        && !RootContainerActivity.removeActivityAnimation)
                    settingPage.getActivity().overridePendingTransition(
                            R.anim.anim_1, R.anim.anim_0);
                break;
            case R.id.sexLayout:
                // The texts must hold numbers, as SettingBirthdayDateSetListener writes them;
                // otherwise Integer.valueOf throws NumberFormatException. The month is reduced by
                // one to the picker's zero-based form, so "03" becomes 2.
                int settingYear = Integer.valueOf(settingPage.yearText
                        .getText().toString());
                int settingDay = Integer.valueOf(settingPage.dayText
                        .getText().toString());
                int settingMonth = Integer.valueOf(settingPage.monthText
                        .getText().toString()) - 1;
                LogUtils.i(settingPage.logTag, "___pickerDialog==__" + settingPage.datePicker);
                // The dialog is built once and cached in settingPage.datePicker, so the starting
                // date from the texts applies only on the first tap. Later taps reshow the same
                // dialog.
                if (settingPage.datePicker == null) {
                    settingPage.datePicker = new customDatePicker(settingPage
                            .getActivity(), new SettingBirthdayDateSetListener(this),
                            settingYear, settingMonth, settingDay);
                    Date currentDate = new Date();
                    DatePicker picker = settingPage.datePicker.getDatePicker();
                    picker.setMaxDate(currentDate.getTime());
                    // Dates are limited to the range from 1910/1/1 to the current moment, with the
                    // minimum parsed using the pattern yyyy/MM/dd.
                    Date minimumDate = DealUtils.getInstance()
                            .getDateByTimeStr("1910/1/1", "yyyy/MM/dd", null);
                    picker.setMinDate(minimumDate.getTime());

                }
                settingPage.datePicker.show();
                // Styling is applied after show() on every tap, including when the cached dialog
                // is reused.
                settingPage.styleDatePicker(settingPage.datePicker);
                break;
            case R.id.phoneButton:
                commonUtil.MobclickAgentSend("settingspage_transferphonenumber", null);
                Intent changePhoneIntent = new Intent(BellaTixApplication.getInstance().getContext(), ModalActivityContainer.class);
                changePhoneIntent.putExtra("contentFragment", "com.dalsario.binge.set.ChangePhoneGetPWPage");
                // The button's tag is passed as the changephone extra. getTag() must not return
                // null here, or toString() throws.
                changePhoneIntent.putExtra("changephone", v.getTag().toString());
                // Uses plain startActivity, so no result is expected from the phone-change flow.
                // The entry animation here is anim_2 instead of anim_1.
                settingPage.startActivity(changePhoneIntent);
                if (Build.VERSION.SDK_INT >= 11
                        && !RootContainerActivity.removeActivityAnimation)
                    settingPage.getActivity().overridePendingTransition(
                            R.anim.anim_2, R.anim.anim_0);
                break;
            case R.id.aboutMeLayoutModi:
                settingPage.showAlertDialog();
                break;
            case R.id.privacy:
                Intent userAgreementIntent = new Intent(BellaTixApplication.getInstance().getContext(), ModalActivityContainer.class);
                userAgreementIntent.putExtra("contentFragment", "com.dalsario.binge.set.UserAgreenFragment");
                settingPage.startActivity(userAgreementIntent);
                if (Build.VERSION.SDK_INT >= 11
                        && !RootContainerActivity.removeActivityAnimation)
                    settingPage.getActivity().overridePendingTransition(
                            R.anim.anim_1, R.anim.anim_0);
                break;
            case R.id.dataSubmitButton:
                // Logout happens only if the user confirms the dialog, and
                // SettingLogoutDialogListener does the work.
                MyDialogInterface listener = new SettingLogoutDialogListener(this);
                Util_ui.getInstance().showAlertDialogByStyle(settingPage.getActivity(), null,
                        settingPage.getString(R.string.string_setting_main_click_listener_151),
                        settingPage.getString(R.string.string_deal_detail_click_listener_95),
                        settingPage.getString(R.string.string_deal_detail_click_listener_96), true, false, listener);
                break;
        }
    }

}
