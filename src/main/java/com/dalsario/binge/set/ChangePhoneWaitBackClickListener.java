/*
 * Handles back on the wait-for-code screen by popping the current content fragment from
 * page.navigation rather than finishing the activity.
 */
package com.dalsario.binge.set;

import android.view.View;

class ChangePhoneWaitBackClickListener implements View.OnClickListener {

    private final ChangePhoneWaitMessagePage page;

    ChangePhoneWaitBackClickListener(ChangePhoneWaitMessagePage page) {
        this.page = page;
    }

    @Override
    public void onClick(View view) {
        page.navigation.popContentFragment();

    }
}
