/*
 * Click handler that forwards every tap to the menu fragment's favorite toggle and ignores the
 * clicked view itself.
 */
package com.dalsario.binge.dealMenuFood;

import android.view.View;

class FavoriteClickListener implements View.OnClickListener {


    FavoriteClickListener(MenuFood_main fragment){
        this.menuFood=fragment;
    }
    private MenuFood_main menuFood;

    @Override
    public void onClick(View v) {
        menuFood.changeFavoriteStatus();
    }
}
