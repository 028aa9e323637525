/*
 * Pops the current content fragment off the owning RestoComment's toolbar when the back view is
 * tapped.
 */
package com.dalsario.binge.restoMain;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final RestoComment comment;

    BackClickListener(RestoComment instance) {
        this.comment = instance;
    }

    @Override
    public void onClick(View v) {
        this.comment.toolbar.popContentFragment();
    }
}
