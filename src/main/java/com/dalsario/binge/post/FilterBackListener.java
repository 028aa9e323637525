/*
 * Click handler for EPXPostFilterFragment's back button that casts the host activity to
 * ModalActivityContainer and asks it to pop the current content fragment, so that activity must be
 * the host.
 */
package com.dalsario.binge.post;

import android.view.View;

import com.dalsario.binge.Container.ModalActivityContainer;

class FilterBackListener implements View.OnClickListener {
    final EPXPostFilterFragment fragment;

    FilterBackListener(EPXPostFilterFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        ModalActivityContainer modalActivityContainer= (ModalActivityContainer)fragment.getActivity();
        modalActivityContainer.popContentFragment();
    }
}
