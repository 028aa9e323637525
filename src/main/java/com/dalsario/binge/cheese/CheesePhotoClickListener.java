/*
 * Opens the full-screen photo browser for a tapped photo on the cheese detail screen. The view's
 * tag is the photo's index into the screen's imageUrls list. The URL list and that index go into
 * the browser's argument bundle, and the modal container activity is started from the toolbar's
 * root activity.
 */
package com.dalsario.binge.cheese;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.dalsario.binge.Container.ModalActivityContainer;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.RootContainerActivity;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.widget.CommonPhotoBrowser;

class CheesePhotoClickListener implements View.OnClickListener {

    final Saycheese_detail_main activity;

    CheesePhotoClickListener(Saycheese_detail_main saycheese_detail_main) {
        this.activity = saycheese_detail_main;
    }

    @Override
    public void onClick(View v) {
        /**
         * 点击图片展开相册模式
         */
        if (v.getTag() != null) {
            // The tag must be an Integer index into activity.imageUrls; untagged views are skipped
            // by the check above.
            Integer i = (Integer) v.getTag();
            commonUtil.MobclickAgentSend("cheesepage_showfullimage", null);

            Intent imageIntent = new Intent(
                    BellaTixApplication.getInstance().getContext(),
                    ModalActivityContainer.class);
            // The fragment is named by its fully qualified class name as a string, so moving or
            // renaming CommonPhotoBrowser requires changing this text too.
            imageIntent.putExtra("contentFragment", "com.dalsario.binge.widget.CommonPhotoBrowser");
            Bundle bundle = CommonPhotoBrowser.initArgument(activity.imageUrls, i.intValue());
            imageIntent.putExtra("argument", bundle);
            activity.toolbarConfig.getRoot().startActivity(
                    imageIntent);
            // The slide-up transition only applies when set straight after startActivity; it is
            // skipped below Honeycomb or when the app-wide flag turns activity animations off.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB
                    && !RootContainerActivity.removeActivityAnimation) {
                activity.toolbarConfig.getRoot()
                        .overridePendingTransition(R.anim.push_from_bottom,
                                R.anim.hold);
            }
        }
    }

}
