/*
 * Click handler that hides the soft keyboard for post_cheese_main by calling
 * commonUtil.hideOrShowKeyBoard with false and the fragment's activity and rootView.
 */
package com.dalsario.binge.post;

import android.view.View;

import com.dalsario.binge.api_util.commonUtil;

class KeyboardHideListener implements View.OnClickListener {
    final post_cheese_main fragment;

    KeyboardHideListener(post_cheese_main fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        commonUtil.hideOrShowKeyBoard(fragment.getActivity(), false, fragment.rootView);
    }
}
