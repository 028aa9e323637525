/*
 * Tracks back-key presses on a message list view using the owner's shared active flag.
 */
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
        // ACTION_DOWN arms active, and the following ACTION_UP disarms it and lets the event pass.
        // An ACTION_UP that arrives while active is false is consumed, and every other key passes
        // through.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                owner.active = true;
            } else if (event.getAction() == KeyEvent.ACTION_UP) {
                if (owner.active) {

                    owner.active = false;
                } else
                    consumed = true;
            }
        }
        return consumed;
    }

}
