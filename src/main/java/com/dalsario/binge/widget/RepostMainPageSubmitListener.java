/*
 * Validates and sends a report. It ignores fast double clicks and hides the keyboard, then
 * requires a chosen option. Option 7 additionally needs non-blank text before sendComplaint is
 * called.
 */
package com.dalsario.binge.widget;

import android.view.View;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.util.DealUtils;

class RepostMainPageSubmitListener implements View.OnClickListener {

    final RepostMainPage page;

    RepostMainPageSubmitListener(RepostMainPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        // Debouncing here keeps a double tap from sending the same complaint twice.
        if(!DealUtils.getInstance().isFastDoubleClick()) {
            commonUtil.hideOrShowKeyBoard(page.getActivity(), false, page.editText);

            // A choice of -1 means no option is chosen.
            if(page.choice == -1) {
                commonUtil.showToast(R.string.tip_choose_complain_option);
            } else {
                // 选项为7时，输入框也不能为空
                if(page.choice == 7 &&
                        page.editText.getText().toString().trim().length() == 0) {
                    commonUtil.showToast(R.string.tip_complain_content);
                    return;
                }
                // 发送投诉
                page.sendComplaint();
            }
        }
    }
}
