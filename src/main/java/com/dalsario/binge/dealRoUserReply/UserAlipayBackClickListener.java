/*
 * Back-button handler for UserAlipayPage. It pops the current content fragment through the page's
 * toolbar.
 */
package com.dalsario.binge.dealRoUserReply;

import android.view.View;

class UserAlipayBackClickListener implements View.OnClickListener {
	final UserAlipayPage page;


	UserAlipayBackClickListener(UserAlipayPage page){
		this.page = page;
	}
	public void onClick(View paramView)
	{
		page.toolbar.popContentFragment();
	}
}
