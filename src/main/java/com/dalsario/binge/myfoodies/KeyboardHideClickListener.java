/*
 * Each click hides the soft keyboard, using the page's context and its searchEdit field as the
 * target.
 */
package com.dalsario.binge.myfoodies;

import android.view.View;

import com.dalsario.binge.api_util.commonUtil;

class KeyboardHideClickListener implements View.OnClickListener {
    final Myfoodies_main page;

    KeyboardHideClickListener(Myfoodies_main page) {
        this.page = page;
    }

    @Override
    public void onClick(View view) {
        commonUtil.hideOrShowKeyBoard(page.getContext(), false, page.searchEdit);
    }
}
