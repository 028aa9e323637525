/*
 * Passes a resale request for a history row to the adapter's historyInterface. This happens only
 * outside edit mode, when the resale button's tag holds a deal and an interface is set.
 */
package com.dalsario.binge.dealsSales;

import android.view.View;
import android.view.View.OnClickListener;

import com.dalsario.binge.api_util.RestoContentData;

class ReSaleClickListener implements OnClickListener {

	final DealsHistoryRowHolder holder;
	
	ReSaleClickListener(DealsHistoryRowHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		
		if (!holder.adapter.editMode) {
			if (holder.reSaleButton.getTag() != null) {
				RestoContentData.dealsResto dealsResto = (RestoContentData.dealsResto) holder.reSaleButton.getTag();
				if (holder.adapter.historyInterface != null) {
					holder.adapter.historyInterface.reSaleIntent(dealsResto);
				}
			}
		}
	}
}
