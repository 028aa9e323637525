/*
 * Answers the refund confirmation dialog opened by DealDetailClickListener. Cancel only dismisses
 * the dialog. Confirm dismisses it, sends an analytics event, shows the voucher progress bar and
 * posts userrequestrefund for the voucher id with a fixed reason, passing the detail fragment as
 * the callback.
 */
package com.dalsario.binge.dealPurchaseUser;

import android.content.DialogInterface;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.util.MyDialogInterface;

import java.util.HashMap;

class VoucherRefundDialogListener implements MyDialogInterface {
		final DealDetailClickListener clickListener;

		VoucherRefundDialogListener(DealDetailClickListener clickListener) {
			this.clickListener = clickListener;
		}
		@Override
		public void negativeIntent(DialogInterface dialog) {
			dialog.dismiss();						
		}
		@Override
		public void positiveIntent(DialogInterface dialog) {
			dialog.dismiss();
			commonUtil.MobclickAgentSend("voucherDeatilpage_requestRefund", null);
			clickListener.detailDeal.addprogressbar(clickListener.detailDeal.rootView,R.id.pb_voucher_detail);
			final HashMap<String, String> args = new HashMap<String, String>();
			// Relies on detailResult being non-null, which DealDetailClickListener checks before
			// it opens this dialog.
			args.put("voucherIds", clickListener.detailDeal.detailResult.iVoucherId + "");
			args.put("refundReason",
					"还没想好");
			clickListener.detailDeal.iWebUtil.postToServer("userrequestrefund", args, null,true,
					 clickListener.detailDeal);
		}
	}
