/*
 * Resends the SMS code to page.mobile, but only while no countdown timer is running.
 */
package com.dalsario.binge.set;
import com.dalsario.binge.R;

import android.view.View;

import java.util.HashMap;

class ChangePhoneWaitResendClickListener implements View.OnClickListener {

    private final ChangePhoneWaitMessagePage page;

    ChangePhoneWaitResendClickListener(ChangePhoneWaitMessagePage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        // A null timer means the countdown finished or never began. A tap during the countdown
        // does nothing.
        if (page.timer == null) {
            page.addprogressbar(page.rootView,
                    R.id.user_changePhone_waitMain);
            // Seconds is reset to 60 before the request, so the next countdown starts again from
            // 60.
            page.seconds = 60;
            HashMap<String, String> queryMap = new HashMap<>();
            queryMap.put("mobileNumber", page.mobile);
            page.iWebUtil.postToServer("resendsms",
                    queryMap,  null, false, page);
        }

    }
}
