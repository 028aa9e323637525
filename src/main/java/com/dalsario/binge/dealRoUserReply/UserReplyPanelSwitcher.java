/*
 * Runnable that hides the page's header panel and its icon and shows the action button.
 */
package com.dalsario.binge.dealRoUserReply;

import android.view.View;

class UserReplyPanelSwitcher implements Runnable {
	final UserReplyPage page;


	UserReplyPanelSwitcher(UserReplyPage page){
		this.page = page;
	}

	@Override
	public void run() {
		page.headerView.setVisibility(View.GONE);
		page.headerIcon.setVisibility(View.GONE);
		page.actionButton.setVisibility(View.VISIBLE);
	}
}
