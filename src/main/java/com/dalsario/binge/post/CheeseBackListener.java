/*
 * Click handler for post_cheese_main's back button that casts the fragment's host activity to
 * ModalActivityContainer and asks it to pop the current content fragment, so that activity must be
 * the host.
 */
package com.dalsario.binge.post;

import android.view.View;

import com.dalsario.binge.Container.ModalActivityContainer;

class CheeseBackListener implements View.OnClickListener {

    final post_cheese_main fragment;

    CheeseBackListener(post_cheese_main fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        ModalActivityContainer modalActivityContainer = (ModalActivityContainer)fragment.getActivity();
        modalActivityContainer.popContentFragment();
    }
}
