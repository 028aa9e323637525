/*
 * Hides the cancel panel, then opens the confirmation dialog for cancelling the page's current Ro.
 */
package com.dalsario.binge.dealRoUserReply;
import com.dalsario.binge.R;

import android.view.View;

import com.dalsario.binge.util.Util_ui;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;

class UserAlipayDeleteClickListener implements View.OnClickListener {
	final UserAlipayPage page;


	UserAlipayDeleteClickListener(UserAlipayPage page) {
		this.page = page;
	}
	public void onClick(View paramView)
	{
		page.cancelView.setVisibility(View.GONE);
		// A lastRoId of -1 means there is no Ro to cancel, so no dialog is offered.
		if(page.lastRoId == -1){
			return;
		}
		// The dialog is built once and cached in page.confirmDialog. Later clicks just show the
		// cached instance again, with the same UserAlipayCancelDialogListener.
		if (page.confirmDialog == null) {
			LogUtils.i(page.tag, "delDialog == null-------------------show()");
			page.confirmDialog = Util_ui.getInstance().showAlertDialogByStyle(page.getActivity(), null, page.getString(R.string.string_user_alipay_delete_click_listener_213),
					page.getString(R.string.string_deal_detail_click_listener_95), page.getString(R.string.string_deal_detail_click_listener_96), true, false, new UserAlipayCancelDialogListener(this));
		}else {
			page.confirmDialog.show();
		}
	}
}
