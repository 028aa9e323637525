/*
 * Toggles the cancel panel, and pendingFlag records whether the panel is showing.
 */
package com.dalsario.binge.dealRoUserReply;

import android.view.View;

class UserAlipayPanelToggleListener implements View.OnClickListener {
	final UserAlipayPage page;


	UserAlipayPanelToggleListener(UserAlipayPage page){
		this.page = page;
	}
	public void onClick(View paramView)
	{
		// Nothing toggles while lastRoId is -1.
		if(page.lastRoId == -1){
			return;
		}
		// For example, with the flag false the panel is shown and the flag becomes true; the next
		// tap hides it and sets the flag back to false.
		if (page.pendingFlag == true) {
			page.cancelView.setVisibility(View.GONE);
		}else{
			page.cancelView.setVisibility(View.VISIBLE);
		}
		page.pendingFlag = !page.pendingFlag;
	}
}
