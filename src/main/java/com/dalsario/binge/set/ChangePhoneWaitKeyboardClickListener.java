/*
 * On a click, calls the keyboard helper with false for codeInput, the verification code field,
 * using the page's activity as context.
 */
package com.dalsario.binge.set;

import android.view.View;

import com.dalsario.binge.api_util.commonUtil;

class ChangePhoneWaitKeyboardClickListener implements View.OnClickListener {

    private final ChangePhoneWaitMessagePage page;

    ChangePhoneWaitKeyboardClickListener(ChangePhoneWaitMessagePage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        commonUtil.hideOrShowKeyBoard(page.getActivity(),
                false, page.codeInput);
    }

}
