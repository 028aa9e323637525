/*
 * While the emoji panel is visible, a touch on the attached view passes false to
 * hideOrShowKeyBoard for that view and consumes the event.
 */
package com.dalsario.binge.widget;

import android.view.MotionEvent;
import android.view.View;

import com.dalsario.binge.api_util.commonUtil;

class EdittextFragmentTouchListener implements View.OnTouchListener {

    final EdittextFragment fragment;

    EdittextFragmentTouchListener(EdittextFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 表情面板可见时，处理软键盘并消费此次触摸
        if(fragment.emojiContainer.getVisibility() == View.VISIBLE) {
            commonUtil.hideOrShowKeyBoard(fragment.getActivity(), false, v);
            return true;
        }
        // When the panel is hidden, returning false lets the view handle the touch normally.
        return false;
    }
}
