/*
 * Handles back-navigation clicks on the say-cheese list screen by popping the current content
 * fragment through the owner's toolbar configuration.
 */
package com.dalsario.binge.cheese;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final MySacheese_main owner;

    BackClickListener(MySacheese_main aMySacheeseMain) {
        this.owner = aMySacheeseMain;
    }

    @Override
    public void onClick(View v) {
        this.owner.toolbarConfig.popContentFragment();
    }

}
