/*
 * Background loop that steps the shared page.price while page.pause is true and the price lies
 * within 0 to 2000. Each round adds or subtracts 10, 100 or 500 for step 1, 2 or 3; any other step
 * changes nothing. It then clamps the price, sends what=1 to page.mHandler so the label is
 * refreshed, and sleeps 100 ms.
 */
package com.dalsario.binge.feedMeUser;

import android.os.Message;

import com.dalsario.commonlibrary.basicsUtil.LogUtils;

class ScrollThread extends Thread {
	final UserFindDealPage page;
	private int step = 0;
	private boolean direction = true;
	/**
	 * -1 means no limit. Otherwise resetState is called on every round once count reaches this
	 * many rounds.
	 */
	private int maxRounds = -1;
	Message message;
	public ScrollThread(UserFindDealPage page,boolean direction, int step,int maxRounds) {
		super();
		this.page=page;
		this.step = step;
		this.direction = direction;
		message = new Message();
		this.maxRounds = maxRounds;
	}
	public void setStep(int step) {
		this.step = step;
	}
	public void setDirection(boolean direction) {
		this.direction = direction;
	}
	@Override
	public void run() {
		super.run();
		LogUtils.i(page.logTag,"istouching=" +page.pause );
		int count = 0;
		while ((page.price >= 0 && page.price <= 2000) && page.pause) {
			if (direction) {
				if (step == 1) {
					page.price += 10;
				} else if (step == 2) {
					page.price += 100;
				}else if (step == 3) {
					page.price += 500;
				}
			} else {
				if (step == 1) {
					page.price -= 10;
				} else if (step == 2) {
					page.price -= 100;
				}else if (step == 3) {
					page.price -= 500;
				}
			}
			// After clamping to 2000 or 0 the price is back in range, so the loop goes on unless
			// resetState has cleared pause.
			if (page.price > 2000) {
				page.resetState();
				page.price = 2000;

			} else if (page.price < 0) {
				page.price = 0;
				page.resetState();
			}
			if (maxRounds != -1) {
				count ++;
				if (count >= maxRounds) {
					page.resetState();
				}
			}
			Message message = page.mHandler.obtainMessage();
			message.what = 1;
			message.sendToTarget();
			try {
				Thread.sleep(100);

			} catch (InterruptedException e) {

			}

		}

	}
}
