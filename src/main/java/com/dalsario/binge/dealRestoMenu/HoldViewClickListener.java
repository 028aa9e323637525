/*
 * Forwards a click on a menu row to the adapter's item click listener with that row's item and
 * position, and moves the adapter's selectedPosition to the row only when the listener returns
 * true.
 */
package com.dalsario.binge.dealRestoMenu;

import android.view.View;

import com.dalsario.binge.api_util.RestoContentData;

class HoldViewClickListener implements View.OnClickListener {
	final RestoMenuAdapter$HoldView holder;
	
	HoldViewClickListener(final RestoMenuAdapter$HoldView holder) {
		this.holder = holder;
	}
	
	@Override
	public void onClick(View v) {
		final int position = holder.getPosition();
		if (holder.adapter.itemClickListener != null) {
			RestoContentData.menuDetailItem item=(RestoContentData.menuDetailItem)holder.adapter.items.get(position);
			// The listener's Object result is unboxed as a Boolean, so it must return a non-null
			// Boolean.
			boolean flag=(Boolean) holder.adapter.itemClickListener.onItemClick(item, position, "");
			if(flag) {
				holder.adapter.selectedPosition = position;
			}
		}
	}
}
