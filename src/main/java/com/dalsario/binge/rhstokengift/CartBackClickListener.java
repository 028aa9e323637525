/*
 * Closes the cart screen by popping the current content fragment off the cart toolbar's stack when
 * the back control is clicked.
 */
package com.dalsario.binge.rhstokengift;

import android.view.View;

class CartBackClickListener implements View.OnClickListener {

    final TokenShoppingCart cart;

    CartBackClickListener(TokenShoppingCart cart) {
        this.cart = cart;
    }

    @Override
    public void onClick(View view) {
        this.cart.toolbar.popContentFragment();
    }
}
