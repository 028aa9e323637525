/*
 * Handles raw touches for several settings page controls. Most controls show a pressed image
 * during down and move and restore the normal image on any other action; their action runs only on
 * up. The three select buttons pick backgrounds 0 to 2. The cover row opens the photo dialog, and
 * the city row records an event and opens the city picker for request code 256. The data-cleanup
 * item has no pressed image; on up it shows a logout prompt whose confirm runs
 * LogoutConfirmCallback.
 */
package com.dalsario.binge.deal;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;

import com.dalsario.binge.Container.ModalActivityContainer;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.RootContainerActivity;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.post.city.ChangeCityFragment;
import com.dalsario.binge.util.Util_ui;

class SetPageTouchListener implements View.OnTouchListener {

    final Admin_setpage setPage;

    SetPageTouchListener(Admin_setpage setPage) {
        this.setPage = setPage;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.select0_btn:
                // A cancel, for example when a scrolling parent takes the gesture, falls into the
                // else branch and resets the image without selecting anything.
                if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                    commonUtil.setBackgroundBitmap(v, R.drawable.theme_select_light);
                } else {
                    commonUtil.setBackgroundBitmap(v, R.drawable.theme_unselect);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        this.setPage.selectBackground(0);
                    }
                }
                break;

            case R.id.select1_btn:
                if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                    commonUtil.setBackgroundBitmap(v, R.drawable.theme_select_light);
                } else {
                    commonUtil.setBackgroundBitmap(v, R.drawable.theme_unselect);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        this.setPage.selectBackground(1);
                    }
                }
                break;

            case R.id.select2_btn:
                if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                    commonUtil.setBackgroundBitmap(v, R.drawable.theme_select_light);
                } else {
                    commonUtil.setBackgroundBitmap(v, R.drawable.theme_unselect);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        this.setPage.selectBackground(2);
                    }
                }
                break;

            // Only up acts here; down and move pass without any visual change.
            case R.id.tv_datacleanup:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // The prompt is shown on the hosting activity with a null title, and this
                    // listener is handed to the callback so it can reach the settings page.
                    Util_ui.getInstance().showAlertDialogByStyle(this.setPage.getActivity(), null,
                            this.setPage.getString(R.string.right_to_right_TV_text),
                            this.setPage.getString(R.string.confirm),
                            this.setPage.getString(R.string.cancel),
                            true, false, new LogoutConfirmCallback(this));
                }
                break;
            case R.id.out_parent:
                if (event.getAction() == MotionEvent.ACTION_DOWN
                        || event.getAction() == MotionEvent.ACTION_MOVE) {
                    // The pressed image goes on coverImageView, not on the touched view v.
                    commonUtil.setBackgroundBitmap(this.setPage.coverImageView,
                            R.drawable.new_take_photo_touch);
                } else {
                    commonUtil.setBackgroundBitmap(this.setPage.coverImageView,
                            R.drawable.take_photo);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        this.setPage.showAlertDialog();
                    }
                } // 显示
                break;
            case R.id.ll_change_city:
                if (event.getAction() == MotionEvent.ACTION_DOWN
                        || event.getAction() == MotionEvent.ACTION_MOVE) {
                    // For the city row, the pressed image goes on cityText rather than on the row
                    // itself.
                    commonUtil.setBackgroundBitmap(this.setPage.cityText,
                            R.drawable.city_select_touch);
                } else {
                    commonUtil.setBackgroundBitmap(this.setPage.cityText,
                            R.drawable.city_select);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        // The tap is recorded through the shared event helper before the picker
                        // opens.
                        commonUtil.MobclickAgentSend("resto_settingspage_changecity", null);
                        Intent intent = new Intent(BellaTixApplication.getInstance().getContext(), ModalActivityContainer.class);
                        intent.putExtra("contentFragment", "com.dalsario.binge.post.city.ChangeCityFragment");
                        intent.putExtra("argument", ChangeCityFragment.initArgumentBundle(true, true));
                        // The picker's result comes back to the settings page's onActivityResult
                        // with request code 256.
                        this.setPage.startActivityForResult(intent, 256);
                        if (Build.VERSION.SDK_INT >= 11 && !RootContainerActivity.removeActivityAnimation) {
                            this.setPage.getActivity().overridePendingTransition(R.anim.push_down_in,
                                    R.anim.normal);
                        }
                    }
                }
                break;
        }
        // Consumes every event, including those from views not matched above, so these views' own
        // click handling never runs.
        return true;
    }
}
