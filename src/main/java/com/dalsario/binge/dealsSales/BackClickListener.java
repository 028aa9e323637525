/*
 * Pops the current content fragment from the history page's toolbar configuration when the back
 * view is clicked.
 */
package com.dalsario.binge.dealsSales;

import android.view.View;
import android.view.View.OnClickListener;

class BackClickListener implements OnClickListener {

	final DealsHistoryPage page;
	
	BackClickListener(DealsHistoryPage page) {
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		page.toolbarConfig.popContentFragment();
	}
}
