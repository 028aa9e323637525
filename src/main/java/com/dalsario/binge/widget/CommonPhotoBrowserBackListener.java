/*
 * Closes the photo browser's activity when the back control is clicked. On API 11 and later,
 * unless RootContainerActivity.removeActivityAnimation is set, it replaces the exit transition
 * with the show-up and hide-bottom animations.
 */
package com.dalsario.binge.widget;

import android.os.Build;
import android.view.View;

import com.dalsario.binge.R;
import com.dalsario.binge.RootContainerActivity;

class CommonPhotoBrowserBackListener implements View.OnClickListener {

    final CommonPhotoBrowser browser;

    CommonPhotoBrowserBackListener(CommonPhotoBrowser browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(View v) {
        // overridePendingTransition only affects the transition when it runs right after finish(),
        // so these two calls must stay in this order.
        browser.getActivity().finish();
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB &&
                !RootContainerActivity.removeActivityAnimation) {
            browser.getActivity().
                    overridePendingTransition(R.anim.anim_fragment_show_up, R.anim.anim_fragment_hide_bottom);
        }
    }
}
