/*
 * Leaves the category page by popping the current content fragment through the page's toolbar.
 */
package com.dalsario.binge.dealRestoMenu;

import android.view.View;

class PageBackClickListener implements View.OnClickListener {
	final AdminMenuCategoriePage page;

	PageBackClickListener(AdminMenuCategoriePage page)
	{
		this.page = page;
	}

	@Override
	public void onClick(View v)
	{
		page.toolbar.popContentFragment();
	}
  }
