/*
 * Runnable that writes the page's remaining-time text into the toolbar's right button.
 */
package com.dalsario.binge.dealRoUserReply;

class UserReplyRightButtonUpdater implements Runnable {
	final UserReplyPage page;


	UserReplyRightButtonUpdater(UserReplyPage page){
		this.page = page;
	}
	@Override
	public void run() {
		page.toolbarConfig.getRightButton().setText(page.getLeftTimeText());
	}
}
