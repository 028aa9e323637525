/*
 * Opens the shopping cart from the shop page. Once the page reports loaded, a click builds a
 * TokenShoppingCart seeded with the page's current totalTokens and totalGifts and pushes it onto
 * the toolbar's stack.
 */
package com.dalsario.binge.rhstokengift;

import android.view.View;

import com.dalsario.binge.Container.epxfragment;

class ShopCartOpenListener implements View.OnClickListener {

    final TokenShopPage page;

    ShopCartOpenListener(TokenShopPage _page) {
        this.page = _page;
    }

    @Override
    public void onClick(View view) {
        //장바구니가 완료 되었을 때만 진행 한다.
        if (this.page.loaded == true) {
            epxfragment frag = new epxfragment();
            frag.configureWithContent(TokenShoppingCart.getInstance(frag, this.page.totalTokens, this.page.totalGifts));
            this.page.toolbar.getRoot().pushNewContentFragment(false, frag);
        }
    }
}
