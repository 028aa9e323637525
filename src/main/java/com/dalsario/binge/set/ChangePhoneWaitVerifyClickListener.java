/*
 * Checks the entered verification code and, if it has exactly six characters after cleaning, asks
 * the server to verify it for the new number.
 */
package com.dalsario.binge.set;
import com.dalsario.binge.R;

import android.view.View;

import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.util.DealUtils;

import java.util.HashMap;

class ChangePhoneWaitVerifyClickListener implements View.OnClickListener {

    private final ChangePhoneWaitMessagePage page;

    ChangePhoneWaitVerifyClickListener(ChangePhoneWaitMessagePage page) {
        this.page = page;
    }

    @Override
    public void onClick(View view) {
        String code = DealUtils.getInstance().cleanString(page.codeInput.getText().toString());
        // Length is measured on the cleaned string. For example, a five-character code shows the
        // toast and sends nothing.
        if (code.length() != 6)
            commonUtil.showToast(R.string.string_change_phone_wait_verify_click_listener_2b9);
        else {
            page.addprogressbar(page.rootView,
                    R.id.user_changePhone_waitMain);
            HashMap<String, String> queryMap = new HashMap<>();
            queryMap.put("newMobile", page.mobile);
            queryMap.put("verifiCode", code);
            // newMobile carries page.mobile, the same value the resend request uses, and page
            // receives the response.
            page.iWebUtil.postToServer("checkverificode", queryMap, null, true, page);
        }
    }
}
