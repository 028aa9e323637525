/*
 * Handles the outcome of a UserRoSysn refresh for UserFindDealPage. A failure shows an error
 * dialog. A positive id locks the location, people-count and submit buttons and opens the pay
 * page, while zero or a negative id unlocks them.
 */
package com.dalsario.binge.feedMeUser;

import com.dalsario.binge.api_util.ErrorUtil;
import com.dalsario.binge.dealRoUserReply.UserRoSysn.UserRoSysnInterface;

class UserRoSyncCallback implements UserRoSysnInterface {
	final UserFindDealPage page;
	UserRoSyncCallback(UserFindDealPage page) {
		this.page=page;
	}

	@Override
	public void refreshUserRoFailed(int errorcode, String msg) {
		ErrorUtil.showErrorDialog(errorcode, msg);
	}

	@Override
	public void refreshUserRoFinish(long roId) {
		if (roId > 0) {
			page. locationButton.setClickable(false);
			page.peopleCountButton.setClickable(false);
			page.submitButton.setClickable(false);
			page.pushToPayPage(false);
		}else{
			page.locationButton.setClickable(true);
			page.peopleCountButton.setClickable(true);
			page.submitButton.setClickable(true);
		}

	}

}
