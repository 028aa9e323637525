/*
 * Handles the search-friend button. It hides the keyboard and checks the typed phone number. If
 * the number has at least 10 characters, it shows a progress bar and posts the number as
 * "getregistermobilepeople", passing the fragment as the last argument.
 */
package com.dalsario.binge.myfoodies;

import android.view.View;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;

import java.util.HashMap;

class SearchClickListener implements View.OnClickListener {
    final SearFriendFragment fragment;

    SearchClickListener(SearFriendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden on every click, before the id is checked.
        commonUtil.hideOrShowKeyBoard(fragment.getContext(), false, fragment.phoneEdit);
        switch (v.getId()) {
            case R.id.clearBtnLayout:
                fragment.phoneNumber = fragment.phoneEdit.getText().toString();
                // Input shorter than 10 characters, such as "12345", gets a toast and no request.
                // Only the length is checked, not the characters.
                if (fragment.phoneNumber == null || fragment.phoneNumber.isEmpty() || fragment.phoneNumber.length() < 10) {
                    commonUtil.showToast(fragment.getString(R.string.myfoodies_nophone));
                } else {
                    fragment.addprogressbar(fragment.rootView, R.id.prgrogress);
                    HashMap<String, String> args = new HashMap<String, String>();
                    args.put("phoneArray", fragment.phoneNumber);
                    fragment.iWebUtil.postToServer("getregistermobilepeople", args, null, true, fragment);
                }
                break;
        }
    }
}
