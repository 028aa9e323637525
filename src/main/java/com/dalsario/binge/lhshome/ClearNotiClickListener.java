/*
 * Reacts to the notification dialog's clear button: when the dialog has a non-empty adapter and a
 * toolbar config, it makes sure a web helper exists and then asks the user to confirm, passing a
 * ClearConfirmListener that sends the clear request.
 */
package com.dalsario.binge.lhshome;

import android.view.View;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.webUtil;
import com.dalsario.binge.util.Util_ui;

class ClearNotiClickListener implements View.OnClickListener {
	
	final LhsNotiDialog dialog;

	ClearNotiClickListener(LhsNotiDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_action:
			// A missing or empty list, or no toolbar config, makes the click do nothing.
			if (dialog.adapter != null && dialog.adapter.getCount() != 0
					&& dialog.toolbarConfig != null) {
				// A new webUtil, which reports expired tokens through ExpiredTokenHandler,
				// replaces a missing one or one for which checkWebUtil returns true.
				if (dialog.iWebUtil == null || dialog.iWebUtil.checkWebUtil()) {
					dialog.iWebUtil = new webUtil(
							new ExpiredTokenHandler(ClearNotiClickListener.this));
				}
				Util_ui.getInstance().showAlertDialogByStyle(
						dialog.toolbarConfig.getRoot(),
						dialog.context.getString(R.string.notify_action),
						dialog.context.getString(R.string.lhs_clearnoti),
						dialog.context.getString(R.string.clear_all),
						dialog.context.getString(R.string.cancel), true,false, new ClearConfirmListener(ClearNotiClickListener.this));
			}
			break;

		default:
			break;
		}
	}

}
