/*
 * Click handler for a back button that pops the current content fragment through the page's
 * toolbar configuration.
 */
package com.dalsario.binge.rhswhere;

import android.view.View;
import android.view.View.OnClickListener;

class WhereToEatBackClickListener implements OnClickListener {

	final RHS_WhereToEatPage page;

	WhereToEatBackClickListener(RHS_WhereToEatPage rhs_WhereToEatPage) {
		page = rhs_WhereToEatPage;
	}

	@Override
	public void onClick(View v) {
		page.toolbarConfig.popContentFragment();
	}
}
