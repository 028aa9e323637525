/*
 * Click handler that pops the current content fragment off the menu fragment's toolbar stack on
 * every tap.
 */
package com.dalsario.binge.dealMenuFood;

import android.view.View;

class BackClickListener implements View.OnClickListener {


    BackClickListener(MenuFood_main fragment){
        this.menuFood=fragment;
    }
    private MenuFood_main menuFood;

    @Override
    public void onClick(View v) {
        menuFood.toolbarConfig.popContentFragment();
    }
}
