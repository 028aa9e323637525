/*
 * Opens the profile owner's avatar full-screen when it is tapped. It reads the fragment's
 * thumbUrl, converts it into the large-image form and wraps it as a one-item list. It then starts
 * ModalActivityContainer, which hosts CommonPhotoBrowser, from the fragment's root activity.
 */
package com.dalsario.binge.userProfile;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.dalsario.binge.Container.ModalActivityContainer;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.RootContainerActivity;
import com.dalsario.binge.util.Util_ui;
import com.dalsario.binge.widget.CommonPhotoBrowser;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;

import java.util.ArrayList;

class AvatarClickListener implements View.OnClickListener {

    final EPXUserProfileFragment fragment;

    AvatarClickListener(EPXUserProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        LogUtils.i(fragment.TAG, "iUserAvatar==" + fragment.thumbUrl);
        // A null URL or one shorter than 5 characters is treated as no avatar, so the tap does
        // nothing.
        if (fragment.thumbUrl != null && fragment.thumbUrl.length() >= 5) {

            ArrayList<String> pList = new ArrayList<String>();
            pList.add(Util_ui.getInstance().transformUri(fragment.thumbUrl, Util_ui.getInstance().bigUri));

            final Intent intent = new Intent(BellaTixApplication.getInstance().getContext(), ModalActivityContainer.class);
            intent.putExtra("contentFragment", "com.dalsario.binge.widget.CommonPhotoBrowser");
            // The argument is the image list plus index 0, so the browser opens on the only entry.
            intent.putExtra("argument", CommonPhotoBrowser.initArgument(pList, 0));

            fragment.toolbarConfig.getRoot().startActivity(intent);

            // The zoom-in transition is applied only on API level 11 or higher and only while the
            // root activity's removeActivityAnimation flag is false.
            if (Build.VERSION.SDK_INT >= 11 && ! RootContainerActivity.removeActivityAnimation)
                fragment.toolbarConfig.getRoot().overridePendingTransition(R.anim.zoom_halt_extra_fast, R.anim.fade_out_faster);
        }
    }
}
