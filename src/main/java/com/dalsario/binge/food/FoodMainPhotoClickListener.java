/*
 * Opens a full-screen photo browser when a tagged food picture is tapped. The click logs an
 * analytics event and builds an Intent for the modal container that names the photo browser
 * fragment. It passes the picture URL list and the tapped index as the argument, then starts the
 * activity from the toolbar's root activity.
 */
package com.dalsario.binge.food;
import com.dalsario.binge.R;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.dalsario.binge.Container.ModalActivityContainer;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.RootContainerActivity;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.widget.CommonPhotoBrowser;

class FoodMainPhotoClickListener implements android.view.View.OnClickListener {
    final Food_main foodMain;

    FoodMainPhotoClickListener(Food_main food_main) {
        foodMain = food_main;
    }

    @Override
    public void onClick(View view) {
        // Views without a tag are ignored; a tag must be an Integer index into foodMain.foodPicUrls.
        if (view.getTag() == null) {
            return;
        } else {
            // The cast throws ClassCastException if a tag is set but is not an Integer.
            int i = ((Integer) view.getTag()).intValue();
            commonUtil.MobclickAgentSend("foodpage_showfullimage", null);
            Intent intent = new Intent(BellaTixApplication.getInstance().getContext(), ModalActivityContainer.class);
            intent.putExtra("contentFragment", "com.dalsario.binge.widget.CommonPhotoBrowser");
            // A tag value of 2 opens the browser on the third URL of foodPicUrls.
            intent.putExtra("argument", CommonPhotoBrowser.initArgument(foodMain.foodPicUrls, i));
            foodMain.toolbar.getRoot().startActivity(intent);
            // On API 11 and later, a custom enter and exit transition replaces the default one
            // unless the app-wide flag turns activity animations off.
            if (Build.VERSION.SDK_INT >= 11 && !RootContainerActivity.removeActivityAnimation)
                foodMain.toolbar.getRoot().overridePendingTransition(R.anim.anim_1, R.anim.anim_0);
            return;
        }
    }
}
