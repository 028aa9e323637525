/*
 * Toggles the header panel, and cancelPending records whether the header is showing.
 */
package com.dalsario.binge.dealRoUserReply;

import android.view.View;

class UserReplyPanelToggleListener implements View.OnClickListener {
	final UserReplyPage page;


	UserReplyPanelToggleListener(UserReplyPage page){
		this.page = page;
	}
	public void onClick(View paramView)
	{
		// Nothing toggles while lastRoId is -1.
		if(page.lastRoId == -1){
			return;
		}
		// For example, with the flag false the header is shown and the flag becomes true; the next
		// tap hides it and sets the flag back to false.
		if (page.cancelPending == true) {
			page.headerView.setVisibility(View.GONE);
		}else{
			page.headerView.setVisibility(View.VISIBLE);
		}
		page.cancelPending = !page.cancelPending;
	}
}
