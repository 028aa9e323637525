/*
 * Click listener that pops the current content fragment off the toolbar container of the
 * PurchaseDetailDeal it was built with.
 */
package com.dalsario.binge.dealPurchaseUser;

import android.view.View;

class DealDetailBackListener implements View.OnClickListener {
		final PurchaseDetailDeal detailDeal;

		DealDetailBackListener(PurchaseDetailDeal detailDeal) {
			this.detailDeal = detailDeal;
		}
		@Override
		public void onClick(View v) {
			detailDeal.toolbarConfig.popContentFragment();
		}
	}
