/*
 * Closes the description screen by hiding the soft keyboard for the page's root view and finishing
 * the hosting activity. On API 11 or later, unless animations are switched off app-wide, it then
 * plays a closing transition.
 */
package com.dalsario.binge.dealsSales;
import com.dalsario.binge.R;

import android.os.Build;
import android.view.View;

import com.dalsario.binge.RootContainerActivity;
import com.dalsario.binge.api_util.commonUtil;

class DealsAddDescripCloseClickListener implements View.OnClickListener {
    final DealsAddDescripage descripPage;
    DealsAddDescripCloseClickListener(DealsAddDescripage descripPage) {
        this.descripPage = descripPage;
    }
    @Override
    public void onClick(View arg0) {
        // The keyboard is hidden first, while the activity and root view are still live.
        commonUtil.hideOrShowKeyBoard(descripPage.getActivity(),
                false, descripPage.rootView);
        descripPage.getActivity().finish();
        if (Build.VERSION.SDK_INT >= 11 && !RootContainerActivity.removeActivityAnimation) {
            descripPage.getActivity().overridePendingTransition(
                    R.anim.anim_0, R.anim.anim_4);
        }
    }
}
