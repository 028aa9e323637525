/*
 * Receives the what=1 messages sent by ScrollThread. Only while the page is resumed does it
 * relabel the price button with the price prefix text followed by the current price.
 */
package com.dalsario.binge.feedMeUser;

import android.os.Handler;
import android.os.Message;

import com.dalsario.binge.R;

class PageTimerHandler extends Handler {
	final UserFindDealPage page;
	PageTimerHandler(UserFindDealPage page) {
		this.page=page;
	}

	@Override
	public void handleMessage(final Message msg) {
		if (msg.what == 1&& page.isResumed()) {
			page.priceButton.setText(page.getString(R.string.feedro_price_text) + page.price);
		}
		super.handleMessage(msg);
	}
}
