package com.dalsario.binge.dealsSales;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

/**
 * A ListView whose rows slide left to show a right-hand action area of rightViewWidth pixels.
 * One row at a time stays open; SwipeScrollHandler animates the slide.
 */
public class SwipeListView extends ListView {

	/**
	 * Set by SwipeScrollHandler while a row is animating.
	 */
	boolean isScrolling;
	private int rightViewWidth;
	private boolean enableSwipe = true;
	private View openItemView;
	private View touchedView;
	private float downX, downY;
	private boolean swiping;
	private int touchSlop;
	private SwipeScrollHandler scrollHandler = new SwipeScrollHandler(this);

	public SwipeListView(Context context) {
		super(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public SwipeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public SwipeListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setRightViewWidth(int width) {
		rightViewWidth = width;
	}

	public void setEnableSwipe(boolean enable) {
		enableSwipe = enable;
		if (!enable) {
			judgedCurrentItemViewEmpty();
		}
	}

	/**
	 * Closes the open row, if any. Returns true when a row was open, so a caller can treat the tap
	 * as the closing gesture and not as an action.
	 */
	public boolean judgedCurrentItemViewEmpty() {
		if (openItemView != null && openItemView.getScrollX() != 0) {
			slide(openItemView, 0);
			openItemView = null;
			return true;
		}
		openItemView = null;
		return false;
	}

	/**
	 * Puts the open row back at once, without the slide.
	 */
	public void hiddenCurrentItemView() {
		if (openItemView != null) {
			openItemView.scrollTo(0, 0);
			openItemView = null;
		}
	}

	private void slide(View view, int end) {
		Message msg = scrollHandler.obtainMessage();
		msg.obj = view;
		msg.arg1 = view.getScrollX();
		msg.arg2 = end;
		scrollHandler.sendMessage(msg);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
			downY = ev.getY();
			swiping = false;
			int position = pointToPosition((int) downX, (int) downY);
			touchedView = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE && enableSwipe && !isScrolling
				&& touchedView != null) {
			float dx = ev.getX() - downX;
			float dy = ev.getY() - downY;
			if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
				swiping = true;
				// Another open row closes when a new one starts to move.
				if (openItemView != null && openItemView != touchedView) {
					judgedCurrentItemViewEmpty();
				}
				return true;
			}
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!swiping || touchedView == null) {
			return super.onTouchEvent(ev);
		}
		int base = touchedView == openItemView ? rightViewWidth : 0;
		int x = base - (int) (ev.getX() - downX);
		x = Math.max(0, Math.min(rightViewWidth, x));
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			touchedView.scrollTo(x, 0);
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Past half the action width the row stays open, otherwise it slides back.
			if (x > rightViewWidth / 2) {
				slide(touchedView, rightViewWidth);
				openItemView = touchedView;
			} else {
				slide(touchedView, 0);
				if (openItemView == touchedView) {
					openItemView = null;
				}
			}
			swiping = false;
			return true;
		}
		return true;
	}
}
