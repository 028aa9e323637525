/*
 * Touch handler for the conversation list. It swallows every touch in edit mode, and otherwise
 * mirrors the press state onto owner.firstButton's background.
 */
package com.dalsario.binge.message;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;

/**
 * 点击事件
 */
class ConversationTouchListener implements View.OnTouchListener {
    final EPXConversationListFragment owner;

    ConversationTouchListener(EPXConversationListFragment owner) {
        this.owner = owner;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // edit模式不可点
        if (owner.editMode) {
            return true;
        } else {
            // ACTION_UP restores the normal icon, while DOWN and MOVE show the selected one.
            // Returning false lets the view still handle the event. ACTION_CANCEL leaves the icon
            // as it was.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                commonUtil.setBackgroundBitmap(owner.firstButton, R.drawable.content_add_icon_normal);
            } else if (event.getAction() == MotionEvent.ACTION_DOWN
                    || event.getAction() == MotionEvent.ACTION_MOVE) {
                commonUtil.setBackgroundBitmap(owner.firstButton, R.drawable.content_add_icon_selected);
            }
            return false;
        }
    }

}
