/*
 * Dialog callback for PurchaseDetailDeal: the positive action dismisses the dialog and the
 * negative action does nothing.
 */
package com.dalsario.binge.dealPurchaseUser;

import android.content.DialogInterface;

import com.dalsario.binge.util.MyDialogInterface;

class DismissDialogListener implements MyDialogInterface {
		final PurchaseDetailDeal detailDeal;

		DismissDialogListener(PurchaseDetailDeal detailDeal) {
			this.detailDeal = detailDeal;
		}
		@Override
		public void positiveIntent(DialogInterface dialog) {
			dialog.dismiss();
		}
		@Override
		public void negativeIntent(DialogInterface dialog) {
			
		}
	}
