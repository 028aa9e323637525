/*
 * Closes the screen on a back tap. It calls the keyboard helper with false for inputField,
 * finishes the hosting activity, and then picks the exit animation.
 */
package com.dalsario.binge.set;
import com.dalsario.binge.R;

import android.os.Build;
import android.view.View;

import com.dalsario.binge.RootContainerActivity;
import com.dalsario.binge.api_util.commonUtil;

class ChangePhoneGetPWBackClickListener implements View.OnClickListener {

    private final ChangePhoneGetPWPage page;

    ChangePhoneGetPWBackClickListener(ChangePhoneGetPWPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        commonUtil.hideOrShowKeyBoard(page.getActivity(), false, page.inputField);
        page.getActivity().finish();
        // overridePendingTransition must follow finish() directly to take effect. It is skipped
        // below API 11 or when RootContainerActivity.removeActivityAnimation is true.
        if (Build.VERSION.SDK_INT >= 11
                && !RootContainerActivity.removeActivityAnimation)
            page.getActivity().overridePendingTransition(
                    R.anim.anim_0, R.anim.anim_3);
    }
}
