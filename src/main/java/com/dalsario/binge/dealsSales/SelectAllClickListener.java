/*
 * Toggles edit mode on the history page when the deal list is non-empty, resetting select-all and
 * refreshing the buttons. A null or empty list ignores the click.
 */
package com.dalsario.binge.dealsSales;

import android.view.View;
import android.view.View.OnClickListener;

class SelectAllClickListener implements OnClickListener {

	final DealsHistoryPage page;
	
	SelectAllClickListener(DealsHistoryPage page) {
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		
		if (page.dealsList != null && page.dealsList.size() != 0) {
			page.editMode = !page.editMode;
			page.allSelected = false;
			page.updateEditMode();
			page.updateSelectAllButton();
			page.dealsListView.hiddenCurrentItemView();
		}
	}
}
