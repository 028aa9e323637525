/*
 * Runnable that writes the page's formatted remaining time into the toolbar's right button. It
 * skips the update when no right button exists.
 */
package com.dalsario.binge.dealRoUserReply;

class UserAlipayButtonUpdater implements Runnable {
	final UserAlipayPage page;


	UserAlipayButtonUpdater(UserAlipayPage page) {
		this.page = page;
	}
	public void run()
	{
		if(page.toolbar.getRightButton() != null){
			page.toolbar.getRightButton().setText(page.formatRemainTime());
		}
	}
}
