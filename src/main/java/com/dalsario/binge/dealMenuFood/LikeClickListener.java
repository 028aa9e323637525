/*
 * Click handler that forwards every tap to the menu fragment's like toggle and ignores the clicked
 * view itself.
 */
package com.dalsario.binge.dealMenuFood;

import android.view.View;

class LikeClickListener implements View.OnClickListener {


    LikeClickListener(MenuFood_main fragment){
        this.menuFood=fragment;
    }
    private MenuFood_main menuFood;

    @Override
    public void onClick(View v) {
        menuFood.changeLikeStatus();
    }
}
