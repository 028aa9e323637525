/*
 * Handles taps on the chat screen's send button. The tap is refused when the owner fragment's
 * pendingLoadCount is 1. Otherwise it checks network and then login, and only when both pass does
 * it show the input container and touch area and ask the input fragment for its emoji edit text.
 */
package com.dalsario.binge.message;

import android.view.View;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;

/**
 * 点击事件
 */
class ChatEditButtonClickListener implements View.OnClickListener {
    final EPXMessageListFragment owner;

    ChatEditButtonClickListener(EPXMessageListFragment epxMessageListFragment) {


        this.owner = epxMessageListFragment;

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case (R.id.iInSendButton):// 发消息
                // pendingLoadCount holds the iIsBlockMe value that MessageRefreshReceiver copies
                // from broadcasts; a value of 1 shows the blocked toast and ends the tap here.
                if(owner.pendingLoadCount==1){
                    commonUtil.showToast(owner.getString(R.string.epx_msg_friend_already_blocked));
                    return;
                }

                boolean isFailedNetError = !commonUtil.isNetworkAvailable(BellaTixApplication.getInstance().getContext());
                boolean mIsLogin = BellaTixApplication.getInstance().getRootActivity().isUserLogin;
                // A network failure is reported before login state is checked, so a logged-out
                // user with no network sees only the network toast.
                if (isFailedNetError) {
                    commonUtil.showToast(R.string.failed_network);
                } else if (!mIsLogin) {
                    commonUtil.showToast(R.string.checkup_hasnotlogin_toast);
                } else {
                    // 有网络，同时登陆，显示输入框
                    owner.inputContainer.setVisibility(View.VISIBLE);
                    owner.touchArea.setVisibility(View.VISIBLE);
                    owner.inputFragment.getEdittextEmoji();
                }
                break;
        }

    }
}
