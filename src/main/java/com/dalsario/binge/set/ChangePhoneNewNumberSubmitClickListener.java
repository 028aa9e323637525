/*
 * Checks the typed new phone number and, if it passes, asks the server for a verification code for
 * that number.
 */
package com.dalsario.binge.set;
import com.dalsario.binge.R;

import android.view.View;

import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.util.DealUtils;

import java.util.HashMap;

class ChangePhoneNewNumberSubmitClickListener implements View.OnClickListener {

    private final ChangePhoneNewNumberPage page;

    ChangePhoneNewNumberSubmitClickListener(ChangePhoneNewNumberPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View view) {
        // The raw text is cleaned with DealUtils before both the length check and the request, so
        // the server gets exactly the string that was checked.
        String phoneNumber = DealUtils.getInstance().cleanString(
                page.phoneInput.getText().toString());
        if (!page.isValidLength(phoneNumber))
            commonUtil.showToast(R.string.string_change_phone_new_number_submit_click_listener_2c5);
        else {
            // The progress bar is added before posting. Page is passed as the callback for the
            // reply.
            page.addprogressbar(page.rootView,
                    R.id.changeTel_newNum_layout_parentbg);

            HashMap<String, String> queryMap = new HashMap<>();
            queryMap.put("newMobile", phoneNumber);
            page.iWebUtil.postToServer("getcodefornewmobile",
                    queryMap, null, true, page);
        }
    }
}
