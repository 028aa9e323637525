/*
 * Click handler for a cart row's reduce control. It reads the gift item and count from the view's
 * tags and passes both to the adapter's cart-edit listener.
 */
package com.dalsario.binge.rhstokengift;
import com.dalsario.binge.api_util.ContentData$GiftTokenItem;

import android.view.View;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.ContentData;

class ReduceGiftClickListener implements View.OnClickListener {
	final CartItemHolder holder;
	
	ReduceGiftClickListener(CartItemHolder holderObj){
		this.holder = holderObj;
	}
	
	@Override
	public void onClick(View v) {
		// Views without the item tag are ignored. Whenever tag_first is set, tag_last must hold an
		// Integer for the unboxing below.
		if(v.getTag(R.id.tag_first) == null)
			return;
		ContentData$GiftTokenItem item = (ContentData$GiftTokenItem) v.getTag(R.id.tag_first);
		int reduceNum = (Integer) v.getTag(R.id.tag_last);
		if(holder.adapter.tokenCartEditListener != null)
			holder.adapter.tokenCartEditListener.reduceGiftItemData(item,reduceNum);
	}
}
