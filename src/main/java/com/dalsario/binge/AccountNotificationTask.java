/*
 * Runnable that shows a prepared message as a Resto_kNotifNumber_roNotifiAccount notification
 * through the activity.
 */
package com.dalsario.binge;

class AccountNotificationTask implements Runnable {

    final AccountRoPostTimerTask timerTask;
    
    private final String message;
    
    AccountNotificationTask(AccountRoPostTimerTask mainTask, String notificationStr) {
        timerTask = mainTask;
        message = notificationStr;
    }
    
	@Override
	public void run() {
        // It passes no JSON payload, an empty title and no avatar, so only the type and the
        // preformatted message reach showNotification.
        timerTask.activity.showNotification(null, RootContainerActivity.Resto_kNotifNumber_roNotifiAccount, "", message, null);
	}

}
