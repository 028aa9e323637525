/*
 * Reload-button callback for PurchaseDetailRo that calls requestDetail when commonUtil reports a
 * network connection.
 */
package com.dalsario.binge.dealPurchaseUser;
import com.dalsario.binge.widget.ReloadView;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.widget.ReloadView.ReloadInterface;

class RoDetailReloadListener implements
		ReloadView.ReloadInterface {
		final PurchaseDetailRo detailRo;

		RoDetailReloadListener(PurchaseDetailRo detailRo) {
			this.detailRo = detailRo;
		}
		@Override
		public void reloadIntent() {
			boolean isNetworkAvailable = commonUtil
					.isNetworkAvailable(BellaTixApplication.getInstance().getContext());
			// Offline taps are ignored and no message is shown.
			if (isNetworkAvailable) {
				detailRo.requestDetail();
			}
		}
	}
