/*
 * Back-button handler for UserReplyPage. It pops the current content fragment through the page's
 * toolbarConfig.
 */
package com.dalsario.binge.dealRoUserReply;

import android.view.View;

class UserReplyBackClickListener implements View.OnClickListener {
	final UserReplyPage page;


	UserReplyBackClickListener(UserReplyPage page){
		this.page = page;
	}
	public void onClick(View paramView)
	{
		page.toolbarConfig.popContentFragment();
	}
}
