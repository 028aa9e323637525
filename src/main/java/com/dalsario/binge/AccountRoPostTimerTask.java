/*
 * Timer task that turns the RO request count collected in activity.accountRoPost into one summary
 * notification. It posts that notification to rootPauseHandler through AccountNotificationTask and
 * then resets the count.
 */
package com.dalsario.binge;

import com.dalsario.commonlibrary.basicsUtil.LogUtils;

import java.util.TimerTask;

class AccountRoPostTimerTask extends TimerTask {

    final RootContainerActivity activity;
    
    AccountRoPostTimerTask(RootContainerActivity mainActivity) {
        activity = mainActivity;
    }
    
    
	@Override
	public void run() {
		LogUtils.i(RootContainerActivity.TAG, "~~~~~~~timerTaskr~~run()~~~accountRoPost==" + activity.accountRoPost);
		// A zero count means nothing arrived since the last run, so nothing is posted. For
		// example, a count of 3 gives one message formatted with 3, and the count then returns to
		// 0.
		if (activity.accountRoPost > 0) {
			String message = activity.getString(R.string.enterExchangeRoNotification, new Object[]{activity.accountRoPost});
			RootContainerActivity.rootPauseHandler.post(new AccountNotificationTask(this, message));
			activity.accountRoPost = 0;
		}

	}

}
