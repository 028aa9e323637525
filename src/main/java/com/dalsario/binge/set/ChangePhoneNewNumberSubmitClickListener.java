package com.dalsario.binge.set;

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
        // The number is normalised by cleanString first, so the length check and the request use
        // the same value.
        String phoneNumber = DealUtils.getInstance().cleanString(
                page.phoneInput.getText().toString());
        // A failed length check only shows a toast: no progress bar appears and nothing is sent.
        if (!page.isValidLength(phoneNumber))
            commonUtil.showToast(2131165893);
        else {
            page.addprogressbar(page.rootView,
                    2131100297);

            HashMap<String, String> queryMap = new HashMap<>();
            queryMap.put("newMobile", phoneNumber);
            // The page itself is passed as the receiver of the server reply.
            page.iWebUtil.postToServer("getcodefornewmobile",
                    queryMap, null, true, page);
        }
    }
}
