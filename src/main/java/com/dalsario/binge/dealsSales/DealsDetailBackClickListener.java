/*
 * Back button of the deal detail page: pops the current content fragment off the root container.
 */
package com.dalsario.binge.dealsSales;

import android.view.View;

class DealsDetailBackClickListener implements View.OnClickListener {
	
	final DealsDetailPage page;
	
	DealsDetailBackClickListener(final DealsDetailPage _this) {
		page = _this;
	}

	@Override
	public void onClick(View v) {
		page.toolbarConfig.getRoot().popContentFragment();
	}

}
