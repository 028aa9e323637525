/*
 * Closes the current content screen by casting the owner's activity to ModalActivityContainer and
 * popping its content fragment, so the owner must be hosted in that container or the cast throws.
 */
package com.dalsario.binge.post;

import android.view.View;

import com.dalsario.binge.Container.ModalActivityContainer;

class PopContentClickListener implements View.OnClickListener {

    final post_food_main owner;

    PopContentClickListener(post_food_main owner) {
            this.owner = owner;
    }

    @Override
    public void onClick(View v) {
            ((ModalActivityContainer) owner.getActivity()).popContentFragment();
    }

}
