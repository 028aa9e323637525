/*
 * Animates a view's horizontal scroll inside the owning SwipeListView. The first message carries
 * the view in obj and the start and end positions in arg1 and arg2. The handler then re-sends an
 * empty message to itself until the end is reached, and keeps the list's isScrolling flag set
 * until reset.
 */
package com.dalsario.binge.dealsSales;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Scrolls a list item horizontally in small steps, one step every 10 ms.
 */
@SuppressLint("HandlerLeak")
class SwipeScrollHandler extends Handler {
	int step = 0;
	private boolean animating = false;
	View targetView;
	int startPosition;
	int endPosition;
	final SwipeListView listView;
	SwipeScrollHandler(SwipeListView listView) {
		this.listView = listView;
	}

	private void reset() {
		animating = false;
		step = 0;
		listView.isScrolling = false;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		listView.isScrolling = true;
		if (step == 0) {
			if (animating) {
				return;
			}
			animating = true;
			targetView = (View) msg.obj;
			startPosition = msg.arg1;
			endPosition = msg.arg2;
			// The step is a tenth of the distance, truncated toward zero. For example, 0 to 250
			// gives a step of 25 and ten moves, while a distance under 10 jumps straight to the
			// end below.
			step = (int) ((endPosition - startPosition) * 10 * (1.0) / 100);

			if (step < 0 && step > -1) {
				step = -1;
			} else if (step > 0 && step < 1) {
				step = 1;
			}

			if (Math.abs(endPosition - startPosition) < 10) {
				targetView.scrollTo(endPosition, 0);
				reset();
				return;
			}

		}

		startPosition += step;

		boolean stop = false;
		// A move that passes the end is clamped to endPosition, and this final move ends the
		// animation.
		if (((step > 0) && (startPosition > endPosition))
				|| ((step < 0) && (startPosition < endPosition))) {
			stop = true;
		}

		if (stop) {
			startPosition = endPosition;
		}

		targetView.scrollTo(startPosition, 0);
		listView.invalidate();

		if (!stop) {
			this.sendEmptyMessageDelayed(0, 10);
		} else {
			reset();
		}

	}
}
