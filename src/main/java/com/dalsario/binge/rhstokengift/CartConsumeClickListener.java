/*
 * Opens the consume screen from the cart: a click on the check button wraps a new
 * TokenShoppingConsume in a fresh epxfragment and pushes it onto the toolbar root's content stack.
 */
package com.dalsario.binge.rhstokengift;

import android.view.View;

import com.dalsario.binge.Container.epxfragment;
import com.dalsario.binge.R;

class CartConsumeClickListener implements View.OnClickListener {

    final TokenShoppingCart cart;

    CartConsumeClickListener(TokenShoppingCart cart) {
        this.cart = cart;
    }

    @Override
    public void onClick(View view) {
        // A click from any other view id matches no case and does nothing.
        switch (view.getId()) {
            case R.id.check_btn: {
                epxfragment frag = new epxfragment();
                frag.configureWithContent(TokenShoppingConsume.getInstance(frag));
                this.cart.toolbar.getRoot().pushNewContentFragment(false, frag);
            }
            break;
        }
    }
}
