/*
 * Click handler that asks the owning purchase page's toolbar to pop its current content fragment.
 */
package com.dalsario.binge.dealPurchaseUser;

import android.view.View;

class BackClickListener implements View.OnClickListener{
	final UserPurchasePage page;
	BackClickListener(UserPurchasePage owner){this.page = owner;}

	@Override
	public void onClick(View v) {
		page.toolbar.popContentFragment();
		
	}
}
