/*
 * Back button of SearFriendFragment: pops the current content fragment off the hosting activity.
 * The cast requires that activity to be a ModalActivityContainer.
 */
package com.dalsario.binge.myfoodies;

import android.app.Activity;
import android.view.View;

import com.dalsario.binge.Container.ModalActivityContainer;

class SearchBackListener implements View.OnClickListener {
    final SearFriendFragment fragment;

    SearchBackListener(SearFriendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Activity activity = fragment.getActivity();
        ((ModalActivityContainer) activity).popContentFragment();
    }
}
