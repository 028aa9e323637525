/*
 * Closes the photo browser activity when the TouchImageView reports a tap. The exit transition is
 * overridden exactly as the back button does it: on API 11 and later, unless
 * removeActivityAnimation is set.
 */
package com.dalsario.binge.widget;

import android.os.Build;

import com.dalsario.binge.R;
import com.dalsario.binge.RootContainerActivity;
import com.dalsario.binge.thirdpartylibrary.TouchImageView;

class CommonPhotoBrowserTabListener implements TouchImageView.onTabInterface {

    final CommonPhotoBrowser browser;

    CommonPhotoBrowserTabListener(CommonPhotoBrowser browser) {
        this.browser = browser;
    }

    @Override
    public void onTabed() {
        // finish() must come before overridePendingTransition for the custom exit animation to
        // apply.
        browser.getActivity().finish();
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB &&
                !RootContainerActivity.removeActivityAnimation) {
            browser.getActivity().
                    overridePendingTransition(R.anim.anim_fragment_show_up, R.anim.anim_fragment_hide_bottom);
        }
    }
}
