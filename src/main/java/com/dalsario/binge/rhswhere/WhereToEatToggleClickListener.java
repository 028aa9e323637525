/*
 * Toggles the page's panel. It runs the show animation when panelVisible is false and the hide
 * animation otherwise.
 */
package com.dalsario.binge.rhswhere;

import android.view.View;
import android.view.View.OnClickListener;

class WhereToEatToggleClickListener implements OnClickListener {

	final RHS_WhereToEatPage page;

	WhereToEatToggleClickListener(RHS_WhereToEatPage rhs_WhereToEatPage) {
		page = rhs_WhereToEatPage;
	}

	@Override
	public void onClick(View v) {
		if (!page.panelVisible) {
			page.performVisibleAnimate();
		} else {
			page.performHideAnimate();
		}
	}
}
