/*
 * Opens the resto_main screen with roData.iRid passed as the "rid" Bundle int. Clicks are ignored
 * while roData is still null.
 */
package com.dalsario.binge.dealRoUserReply;

import android.os.Bundle;
import android.view.View;

class UserAlipayRestoClickListener implements View.OnClickListener{
	final UserAlipayPage page;


	UserAlipayRestoClickListener(UserAlipayPage page) {
		this.page = page;
	}
	public void onClick(View paramView)
	{
		if(page.roData != null){
			Bundle localBundle = new Bundle();
			localBundle.putInt("rid", page.roData.iRid);
			page.toolbar.getRoot().pushToRightNewFragmentByName("resto_main", localBundle);
		}
	}
}
