/*
 * Emoji text view that, when handleLinkMovement is on and the text is Spannable, times each press
 * and calls performClick on a short tap. Touch events are also always passed to the normal
 * TextView handling afterwards.
 */
package com.dalsario.binge.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Spannable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.TextView;

import com.dalsario.commonlibrary.basicsUtil.LogUtils;
import com.rockerhieu.emojicon.EmojiconTextView;

/**
 * my own create TextView with emoji function.
 */
public class MyEmojiconTextView extends EmojiconTextView {

	private String TAG = MyEmojiconTextView.class.getSimpleName();

	/** whether touches on spannable text are handled here */
	private boolean handleLinkMovement;

	public MyEmojiconTextView(Context context) {
		super(context);
	}

	public MyEmojiconTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyEmojiconTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * -1 until the first ACTION_DOWN is seen.
	 */
	private long lastDownTime = -1L;

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (handleLinkMovement) {
			CharSequence text = getText();
			if (text != null && text instanceof Spannable) {
				handleSpannableTouch(this, (Spannable) text, event);
			}
		}
		// The result of handleSpannableTouch is ignored; the superclass always decides what this
		// method returns.
		return super.onTouchEvent(event);
	}

	/**
	 * handle spannable touch event, i.e. performClick() on a short tap
	 */
	private boolean handleSpannableTouch(TextView textView,
			Spannable spannable, MotionEvent event) {

		int action = event.getAction();
		if (action == MotionEvent.ACTION_UP) {
			// A tap counts as short only if the time since the matching down event is within the
			// long-press timeout. For example, with a 500 ms timeout, an up at 300 ms clicks and
			// one at 700 ms does not. Without a prior down, the difference from -1 is huge, so no
			// click happens.
			if ((System.currentTimeMillis() - lastDownTime) > ViewConfiguration
					.getLongPressTimeout()) {
				return true;
			}
			LogUtils.i(TAG, "performClick() ");
			performClick();
		} else if (action == MotionEvent.ACTION_DOWN) {
			lastDownTime = System.currentTimeMillis();
		}

		return false;
	}

	public void setHandleLinkMovement(boolean handleLinkable) {
		this.handleLinkMovement = handleLinkable;
	}

	/** try to change Emoji size when setTextSize() called*/
	@Override
	public void setTextSize(int unit, float size) {
		super.setTextSize(unit, size);
		// Emoji are sized to 1.3 times the pixel text size so they keep fitting the line.
		this.setEmojiconSize((int) (this.getTextSize() * 1.3)); // 调整每个 emoji 图标的尺寸
	}

}
