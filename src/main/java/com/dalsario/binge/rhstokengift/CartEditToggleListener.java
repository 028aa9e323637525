/*
 * Toggles the cart's edit mode on each click. It flips the cart's shared editMode flag, swaps the
 * toolbar right button's label to match, and passes the new mode to the list adapter so the rows
 * redraw.
 */
package com.dalsario.binge.rhstokengift;

import android.view.View;

import com.dalsario.binge.R;

class CartEditToggleListener implements View.OnClickListener {

    final TokenShoppingCart cart;

    CartEditToggleListener(TokenShoppingCart cart) {
        this.cart = cart;
    }

    @Override
    public void onClick(View view) {
        if (this.cart.editMode == true) {
            //편집 모드 해제
            this.cart.editMode = false;
            this.cart.toolbar.getRightButton().setText(this.cart.getString(R.string.imenu_delete));
        } else {
            //편집 모드 진입
            this.cart.editMode = true;
            this.cart.toolbar.getRightButton().setText(this.cart.getString(R.string.broadcast_edit_off));
        }

        // When the adapter is null, only the flag and the button label change.
        if (this.cart.cartAdapter != null) {
            this.cart.cartAdapter.setEdit(this.cart.editMode);
            this.cart.cartAdapter.notifyDataSetChanged();
        }

    }
}
