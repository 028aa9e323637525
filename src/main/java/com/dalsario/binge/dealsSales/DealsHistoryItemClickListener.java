/*
 * Click handler shared by every part of a deal-history row. It reads the row's deal from the
 * clicked view's tag, so a view without a tag is ignored.
 */
package com.dalsario.binge.dealsSales;

import android.view.View;
import android.widget.CheckBox;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.RestoContentData;

class DealsHistoryItemClickListener implements View.OnClickListener {
	
	final DealsHistoryAdapter adapter;
	
	DealsHistoryItemClickListener(DealsHistoryAdapter _this) {
		adapter = _this;
	}

	@Override
	public void onClick(View v) 
	{
		if (v.getTag()==null) return;
		RestoContentData.dealsResto deal = (RestoContentData.dealsResto)v.getTag();
		switch(v.getId()) {
		case R.id.dealsHistoryItemThumbFrame:
		case R.id.dealsHistoryItemContentFrame:
			// In edit mode, taps on the thumbnail or the text do not open the deal.
			if (adapter.editMode) break;
			if (adapter.historyInterface!=null) adapter.historyInterface.onItemClick(deal);
			break;
		case R.id.dealsHistoryItemSelectCheckBox:
		{
			CheckBox delCheckbox = (CheckBox)v;
			// A CheckBox toggles itself before onClick runs, so isChecked() is already the new
			// state, and the adapter's selection follows it.
			if (delCheckbox.isChecked()) {
				delCheckbox.setChecked(true);
				adapter.selectId(deal.iId);
			} else {
				delCheckbox.setChecked(false);
				adapter.deselectId(deal.iId);
			}
		}
		break;
		case R.id.dealsHistoryItemCheckArea:
			// The check area requests deletion of this single deal through the history interface.
			if (adapter.historyInterface!=null) adapter.historyInterface.delSaleIntent(deal);
			break;
		}
		
	}

}
