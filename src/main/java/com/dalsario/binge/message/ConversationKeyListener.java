package com.dalsario.binge.message;

import android.view.KeyEvent;
import android.view.View;

import com.dalsario.commonlibrary.basicsUtil.LogUtils;

/**
 * 返回键处理
 */
class ConversationKeyListener implements View.OnKeyListener {
    final EPXMessageListFragment owner;
    ConversationKeyListener(EPXMessageListFragment epxMessageListFragment) {
        this.owner=epxMessageListFragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean consumed = false;
        LogUtils.d(owner.logTag, "(event==" + event);
        // 4 is KeyEvent.KEYCODE_BACK, and actions 0 and 1 are ACTION_DOWN and ACTION_UP.
        if (keyCode == 4) {
            if (event.getAction() == 0) {
                owner.active = true;
            } else if (event.getAction() == 1) {
                // An up that follows a down here passes through and clears the flag. An up with no
                // prior down is consumed, so a back press begun elsewhere is swallowed.
                if (owner.active) {

                    owner.active = false;
                } else
                    consumed = true;
            }
        }
        return consumed;
    }

}
