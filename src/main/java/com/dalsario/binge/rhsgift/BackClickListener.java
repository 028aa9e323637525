/*
 * Handles the back button on the gift share screen by popping the current content fragment from
 * the fragment's toolbar container.
 */
package com.dalsario.binge.rhsgift;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final RHS_NewGiftShare fragment;

    BackClickListener(RHS_NewGiftShare fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.toolbar.popContentFragment();
    }
}
