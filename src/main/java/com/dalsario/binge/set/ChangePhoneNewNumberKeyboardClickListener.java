/*
 * On a click, calls the keyboard helper with false for phoneInput, the same call the other back
 * listener makes on its own input field before leaving.
 */
package com.dalsario.binge.set;

import android.view.View;

import com.dalsario.binge.api_util.commonUtil;

class ChangePhoneNewNumberKeyboardClickListener implements View.OnClickListener {

    private final ChangePhoneNewNumberPage page;

    ChangePhoneNewNumberKeyboardClickListener(ChangePhoneNewNumberPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        commonUtil.hideOrShowKeyBoard(page.getActivity(), false, page.phoneInput);
    }

}
