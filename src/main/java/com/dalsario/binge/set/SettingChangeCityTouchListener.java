/*
 * Handles the change-city button by touch rather than click. It swaps locationText's background
 * while pressed and, when the finger lifts, opens the city picker in a modal activity for a
 * result.
 */
package com.dalsario.binge.set;
import com.dalsario.binge.R;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;

import com.dalsario.binge.Container.ModalActivityContainer;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.RootContainerActivity;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.post.city.ChangeCityFragment;

class SettingChangeCityTouchListener implements View.OnTouchListener {

    private final setting_main settingPage;

    SettingChangeCityTouchListener(setting_main settingPage) {
        this.settingPage = settingPage;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The image is always set on settingPage.locationText, not on v, whatever view this
        // listener is attached to.
        if (event.getAction() == MotionEvent.ACTION_DOWN
                || event.getAction() == MotionEvent.ACTION_MOVE)
            commonUtil.setBackgroundBitmap(settingPage.locationText, R.drawable.setpage_location_btn_pre);
        else {
            commonUtil.setBackgroundBitmap(settingPage.locationText, R.drawable.setpage_location_btn);
            // Only UP opens the picker. CANCEL restores the image and does nothing else.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                commonUtil.MobclickAgentSend("settingspage_changecity", null);
                Intent changeCityIntent = new Intent(BellaTixApplication.getInstance().getContext(), ModalActivityContainer.class);
                // The hosted fragment is named by its class string, and initArgumentBundle(true,
                // true) supplies its arguments.
                changeCityIntent.putExtra("contentFragment", "com.dalsario.binge.post.city.ChangeCityFragment");
                changeCityIntent.putExtra(
                        "argument",
                        ChangeCityFragment.initArgumentBundle(true, true));
                // Started from settingPage with request code 565, so the result returns to
                // settingPage under that code.
                settingPage.startActivityForResult(changeCityIntent,
                        565);
                if (Build.VERSION.SDK_INT >= 11
                        && !RootContainerActivity.removeActivityAnimation)
                    settingPage.getActivity().overridePendingTransition(
                            R.anim.anim_1, R.anim.anim_0);
            }
        }
        // True consumes every event, so no click listener on the view fires and the UP branch
        // above is the only trigger.
        return true;
    }

}
