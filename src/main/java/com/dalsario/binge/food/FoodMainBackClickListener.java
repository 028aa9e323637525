/*
 * Click handler for the food page that pops the current content fragment through the page's
 * toolbar on any click.
 */
package com.dalsario.binge.food;

import android.view.View;

class FoodMainBackClickListener implements android.view.View.OnClickListener {
    final Food_main foodMain;

    FoodMainBackClickListener(Food_main food_main) {
        foodMain = food_main;
    }

    @Override
    public void onClick(View view) {
        foodMain.toolbar.popContentFragment();
    }
}
