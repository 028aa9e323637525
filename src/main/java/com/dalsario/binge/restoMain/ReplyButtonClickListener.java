/*
 * Opens the reply input on RestoComment when reply_post_button is tapped. Two checks come first,
 * and either one can end the tap with a toast instead.
 */
package com.dalsario.binge.restoMain;
import com.dalsario.binge.api_util.webUtil;

import android.view.View;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.RestoSessionUtil;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.api_util.webUtil.restoTokenInfo;

class ReplyButtonClickListener implements View.OnClickListener {
    final RestoComment comment;

    ReplyButtonClickListener(RestoComment instance) {
        this.comment = instance;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reply_post_button:
                // Blocked while pendingPost is true, which NetworkReceiver sets from the
                // noConnectivity broadcast extra.
                if (this.comment.pendingPost) {
                    commonUtil.showToast(R.string.string_reply_button_click_listener_2d2);
                    return;
                }
                // Without a user login, a reply is allowed only through a restaurant session whose
                // main login iRid equals this page's restoId. No session, or another restaurant's
                // id, gets the toast instead.
                if (!BellaTixApplication.getInstance().getRootActivity().isUserLogin) {
                    webUtil.restoTokenInfo loginUserInfo = RestoSessionUtil.getSession().getMainLoginInfo();
                    if (loginUserInfo == null || loginUserInfo.iRid != this.comment.restoId) {
                        commonUtil.showToast(R.string.string_reply_button_click_listener_2d3);
                        return;
                    }
                }
                // Shows the input container and the overlay, then calls getEdittextEmoji on the
                // input fragment. ReplyPostListener.backButtonPressed hides both views again.
                this.comment.inputContainer.setVisibility(View.VISIBLE);
                this.comment.overlayView.setVisibility(View.VISIBLE);
                this.comment.inputFragment.getEdittextEmoji();
                return;
            default:
                return;
        }
    }
}
