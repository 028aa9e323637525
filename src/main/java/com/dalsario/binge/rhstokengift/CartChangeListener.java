/*
 * Cart callback for TokenShopPage. When the gift dialog confirms an item, it updates the token and
 * gift counts on screen and stores both the item and the new totals in shared preferences.
 */
package com.dalsario.binge.rhstokengift;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.ContentData$GiftTokenItem;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.sharetoken.StoreSharedPreferUtil;

class CartChangeListener implements GiftItemDialog.TokenGiftCartInterface {
	final TokenShopPage page;
	
	CartChangeListener(TokenShopPage pageObj){
		this.page = pageObj;
	}
	
	@Override
	public void changeAllToken(ContentData$GiftTokenItem item, int position) {
		// An item with iIsGet 0 only shows a toast, so counts and storage stay unchanged.
		if(item.iIsGet == 0){
			commonUtil.showToast(page.getString(R.string.gift_can_not_get));
			return ;
			}
		// position is the remaining balance, not a list index: GiftItemDialogClickListener passes
		// its restToken here, so 50 tokens minus a 20-token gift arrives as 30.
		page.totalTokens = position;
		page.totalGifts++;
		page.giftCountText.setText(page.totalGifts+"");
		page.tokenCountText.setText(page.totalTokens+"");
		item.iNumber++;
		StoreSharedPreferUtil.storeShoppingCartListData(item);
		StoreSharedPreferUtil.storeGiftAllTokenNum(page.totalTokens,page.totalGifts);
	}

}
