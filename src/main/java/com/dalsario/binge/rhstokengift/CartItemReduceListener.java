/*
 * Removes one unit of a cart item at a time. It returns the item's value to the cart's tokenTotal,
 * lowers giftTotal and the item's count, and drops the item from cartItems once its count reaches
 * zero. When no items remain, it switches the screen to its empty state. It writes the cart's
 * fields directly and refreshes the adapter after each change.
 */
package com.dalsario.binge.rhstokengift;
import com.dalsario.binge.api_util.ContentData$GiftTokenItem;

import android.view.View;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.ContentData;

class CartItemReduceListener implements CartListAdapter.TokenCartEditInterface {

    final TokenShoppingCart cart;

    CartItemReduceListener(TokenShoppingCart cart) {
        this.cart = cart;
    }

    @Override
    public void reduceGiftItemData(ContentData$GiftTokenItem giftItem, int idx) {

        // The positive-count guard keeps the totals from moving for an item already at zero. For
        // example, iNumber 2 with iGiftIndex 5 adds 5 to tokenTotal, lowers giftTotal by 1 and
        // leaves iNumber at 1.
        if (giftItem.iNumber > 0) {
            this.cart.tokenTotal = this.cart.tokenTotal + giftItem.iGiftIndex;
            this.cart.giftTotal--;
            giftItem.iNumber--;
            // The new count is also written into the stored entry at idx, so idx must match
            // giftItem's position in cartItems.
            this.cart.cartItems.get(idx).iNumber = giftItem.iNumber;
        }

        //아이템의 갯수가 zero이면 리스트에서 삭제 한다.
        if (giftItem.iNumber <= 0) {
            // Removing at idx shifts the later entries, so the shortened list is handed back to
            // the adapter.
            this.cart.cartItems.remove(idx);
            this.cart.cartAdapter.appendToList(this.cart.cartItems, true);
        }

        this.cart.cartAdapter.notifyDataSetChanged();

        //만약 주문글 리스트가 없다면 메뉴 버튼 삭제 하고, 빈 텍스트를 보여 준다.
        if (this.cart.cartItems.size() == 0) {
            this.cart.toolbar.getRightButton().setText(this.cart.getString(R.string.imenu_delete));
            this.cart.toolbar.getRightButton().setClickable(false);
            this.cart.checkoutButton.setVisibility(View.GONE);
            this.cart.emptyText.setVisibility(View.VISIBLE);
        }
    }
}
