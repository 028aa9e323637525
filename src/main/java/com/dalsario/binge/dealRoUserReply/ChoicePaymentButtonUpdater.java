/*
 * Runnable that writes the page's formatted remaining time into the toolbar's right button. It
 * does nothing when the toolbar has no right button.
 */
package com.dalsario.binge.dealRoUserReply;

class ChoicePaymentButtonUpdater implements Runnable {
	final ChoicePaymentPage page;


	ChoicePaymentButtonUpdater(ChoicePaymentPage page){
		this.page = page;
	}
	@Override
	public void run() {
		if(page.toolbarConfig.getRightButton() != null){
			page.toolbarConfig.getRightButton().setText(page.formatLeftTime());
		}
	}
}
