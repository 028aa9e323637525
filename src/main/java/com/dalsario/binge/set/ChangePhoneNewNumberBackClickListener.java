/*
 * Goes back one step by popping the current content fragment from the page's aNavi navigation. The
 * hosting activity stays open.
 */
package com.dalsario.binge.set;

import android.view.View;

class ChangePhoneNewNumberBackClickListener implements View.OnClickListener {

    private final ChangePhoneNewNumberPage page;

    ChangePhoneNewNumberBackClickListener(ChangePhoneNewNumberPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View view) {
        page.aNavi.popContentFragment();
    }
}
