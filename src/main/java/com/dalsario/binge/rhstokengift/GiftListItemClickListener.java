/*
 * Click handler for the three gift tiles of a GiftListViewHolder row. It forwards the tile's
 * tagged gift item to the adapter's selection listener.
 */
package com.dalsario.binge.rhstokengift;
import com.dalsario.binge.api_util.ContentData$GiftTokenItem;

import android.view.View;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.ContentData;

class GiftListItemClickListener implements View.OnClickListener {
	final GiftListViewHolder holder;
	
	GiftListItemClickListener(GiftListViewHolder holderObj){
		this.holder = holderObj;
	}
	
	@Override
	public void onClick(View v) {
		// The tile's tag carries its ContentData$GiftTokenItem, and an untagged tile is ignored.
		if(v.getTag() == null)
			return;
		ContentData$GiftTokenItem obj = (ContentData$GiftTokenItem) v.getTag();
		switch (v.getId()) {
		case R.id.thumb_item1:
		case R.id.thumb_item2:
		case R.id.thumb_item3:
			// If the adapter has no selectedListener, the click is dropped.
			if(holder.adapter.selectedListener != null)
				holder.adapter.selectedListener.itemSeleced(obj);
			break;
		default:
			break;
		}		
	}

}
