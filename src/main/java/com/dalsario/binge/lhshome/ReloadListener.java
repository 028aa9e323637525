/*
 * Reload callback for the notification dialog that fetches notifications again only when the
 * device reports a network connection; without one, the reload does nothing.
 */
package com.dalsario.binge.lhshome;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.widget.ReloadView;

class ReloadListener implements ReloadView.ReloadInterface {

	final LhsNotiDialog dialog;

	ReloadListener(LhsNotiDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void reloadIntent() {
		boolean hasNoNetwork = !commonUtil.isNetworkAvailable(BellaTixApplication.getInstance().getContext());

		if (!hasNoNetwork) {
			dialog.loadNotifications();
		}
	}

}
