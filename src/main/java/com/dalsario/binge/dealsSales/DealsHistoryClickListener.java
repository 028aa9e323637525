/*
 * Dispatches clicks from the history page's select-all and delete-confirm buttons by view id; any
 * other id is ignored.
 */
package com.dalsario.binge.dealsSales;

import android.view.View;
import android.view.View.OnClickListener;

import com.dalsario.binge.R;

class DealsHistoryClickListener implements OnClickListener {

	final DealsHistoryPage page;
	
	DealsHistoryClickListener(DealsHistoryPage page) {
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
			// 点击全选
			case R.id.history_select_all:
			{
				// The page flag is toggled first so that updateSelectAllButton reads the new
				// value.
				page.allSelected = !page.allSelected;
				page.updateSelectAllButton();
				break;
			}
				
			// 删除选中
			case R.id.history_delete_confirm:
			{
				page.confirmDelete();
				break;
			}
			default:
				break;
		}
	}
}
