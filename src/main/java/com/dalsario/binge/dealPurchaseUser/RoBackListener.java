/*
 * Click listener that pops the current content fragment off the toolbar container of its
 * PurchaseDetailRo.
 */
package com.dalsario.binge.dealPurchaseUser;

import android.view.View;

class RoBackListener implements View.OnClickListener {
		final PurchaseDetailRo detailRo;

		RoBackListener(PurchaseDetailRo detailRo) {
			this.detailRo = detailRo;
		}
		@Override
		public void onClick(View v) {
			detailRo.toolbarConfig.popContentFragment();
		}
	}
