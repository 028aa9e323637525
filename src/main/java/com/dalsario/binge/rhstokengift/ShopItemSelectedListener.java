package com.dalsario.binge.rhstokengift;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.ContentData$GiftTokenItem;
import com.dalsario.binge.api_util.commonUtil;

class ShopItemSelectedListener implements GiftListAdapter.tokenGiftSelectedInterface {
	final TokenShopPage page;
	
	ShopItemSelectedListener(TokenShopPage pageObj){
		this.page = pageObj;
	}
	
	@Override
	public void itemSeleced(ContentData$GiftTokenItem item) {
		// Items with iIsGet 0 cannot be chosen and only show a toast.
		if(item.iIsGet == 0){
			commonUtil.showToast(page.getString(R.string.gift_can_not_get));
			return ;
			}
		// One dialog is reused. Each selection reconfigures it with the item and the current
		// totalTokens and shows it; the first also attaches the cart listener.
		if(page.giftDialog == null){
			page.giftDialog = new GiftItemDialog(page.getContext());
			page.giftDialog.setTokenInterface(page.cartListener);
			page.giftDialog.configureUI(page.toolbar,item,page.totalTokens);
			page.giftDialog.show();
		}else{
			page.giftDialog.configureUI(page.toolbar,item,page.totalTokens);
			page.giftDialog.show();
		}
	}

}
