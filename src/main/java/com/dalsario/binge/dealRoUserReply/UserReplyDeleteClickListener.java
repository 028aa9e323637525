/*
 * Hides the header panel, then opens the confirmation dialog for cancelling the page's current Ro.
 */
package com.dalsario.binge.dealRoUserReply;
import com.dalsario.binge.R;

import android.view.View;

import com.dalsario.binge.util.Util_ui;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;

class UserReplyDeleteClickListener implements View.OnClickListener {
	final UserReplyPage page;


	UserReplyDeleteClickListener(UserReplyPage page){
		this.page = page;
	}
	@Override
	public void onClick(View paramView) {
		page.headerView.setVisibility(View.GONE);
		// With a lastRoId of -1 there is nothing to cancel, so no dialog appears.
		if(page.lastRoId == -1){
			return;
		}
		// The dialog is built on the first click and cached in page.dialog. Later clicks show the
		// same dialog again, with its UserReplyCancelDialogListener.
		if (page.dialog == null) {
			LogUtils.i(page.logTag, "delDialog == null-------------------show()");
			page.dialog = Util_ui.getInstance().showAlertDialogByStyle(page.getActivity(),
					null, page.getString(R.string.string_user_alipay_delete_click_listener_213), page.getString(R.string.string_deal_detail_click_listener_95), page.getString(R.string.string_deal_detail_click_listener_96), true, false
					, new UserReplyCancelDialogListener(UserReplyDeleteClickListener.this));
		}else {
			page.dialog.show();
		}
	}
}
