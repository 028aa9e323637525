/*
 * Answers the clear-cart confirmation dialog for the shop page. Cancelling only dismisses the
 * dialog. Confirming dismisses it, wipes the stored cart list from shared preferences, then pops
 * the page back to the previous screen.
 */
package com.dalsario.binge.rhstokengift;

import android.content.DialogInterface;

import com.dalsario.binge.sharetoken.StoreSharedPreferUtil;
import com.dalsario.binge.util.MyDialogInterface;

class ShopClearCartDialogListener implements MyDialogInterface {

    final TokenShopPage page;
    ShopClearCartDialogListener(TokenShopPage _page) {
        this.page = _page;
    }

    @Override
    public void negativeIntent(DialogInterface dialog) {
        //dialog cancelled
        dialog.dismiss();
    }

    @Override
    public void positiveIntent(DialogInterface dialog) {
        dialog.dismiss();

        //장바구니 리스트 초기화
        StoreSharedPreferUtil.clearShoppingCartListPrefer();

        //장바구니가 비어 있으니 상위 페이지로 진행 한다.
        this.page.toolbar.popContentFragment();

    }

}
