/*
 * Retry handler for the reload view: it shows the loading animation, hides the reload view and
 * restarts the location lookup when the network is available.
 */
package com.dalsario.binge.rhshome;

import android.view.View;

import com.dalsario.binge.widget.ReloadView.ReloadInterface;

class ReloadListener implements ReloadInterface {
	
	final RHS_HomePage page;
	
	ReloadListener(RHS_HomePage p) {
		page = p;
	}

	@Override
	public void reloadIntent() {
		page.showLoadingAnimation();
		page.reloadView.setVisibility(View.GONE);
		// Without a network, the loading animation stays up while the reload view is hidden.
		if (page.checkNetworkAvailable()) {
			page.startLocation();
		}
	}

}
