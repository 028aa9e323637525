/*
 * Lets the soft keyboard's send action post the comment and close the input fragment. Other editor
 * actions are logged and left unhandled.
 */
package com.dalsario.binge.widget;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.dalsario.commonlibrary.basicsUtil.LogUtils;

class EdittextFragmentEditorActionListener implements TextView.OnEditorActionListener {

    final EdittextFragment fragment;

    EdittextFragmentEditorActionListener(EdittextFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        LogUtils.d(fragment.TAG, "(onEditorAction actionId==" + actionId);

        // 按下软键盘的发送键后，发送评论并返回
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            fragment.postApi(fragment.editText.getText().toString());
            fragment.backButtonPressed();
            handled = true;
        }
        // Returns true only for IME_ACTION_SEND, so other actions keep the platform's default
        // behaviour.
        return handled;
    }
}
