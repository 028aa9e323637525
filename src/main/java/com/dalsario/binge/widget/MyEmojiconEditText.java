/*
 * Emoji text field that reports the back key to a listener before the input method sees it, and
 * keeps emoji icons scaled to the current text size.
 */
package com.dalsario.binge.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.rockerhieu.emojicon.EmojiconEditText;

/**
 * Customized EditText View with Emoji Support
 * 我们自定义的表情 EditText 类
 * */
public class MyEmojiconEditText extends EmojiconEditText {

	/**
	 * 用于 EdittextFragment，（用来接收键盘上点击 back 事件，相当于页面上 back 事件）、点击 POST 事件
	 *
	 */
	public interface backPressListener {
		public void backButtonPressed();
		public void postApi(String addString);
	}

	private backPressListener backPressListener;


	public MyEmojiconEditText(Context context) {
		super(context);
	}

	public MyEmojiconEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyEmojiconEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onKeyPreIme(int keyCode, KeyEvent event) {
		boolean dispatchKeyEvent = true;
		// The listener is called only on key release, so one back press produces one callback.
		// Returning false then leaves the event unhandled here, so the input method still receives
		// it.
		if (backPressListener != null && keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_UP) {
			backPressListener.backButtonPressed();
			dispatchKeyEvent = false;
		} else {

			dispatchKeyEvent = super.dispatchKeyEvent(event);
		}
		return dispatchKeyEvent;
	}

	public void setBackClickListener(backPressListener backPressListener) {
		this.backPressListener = backPressListener;
	}

	/**
	 * 字体改变尺寸时，emoji表情会超过一行
	 */
	@Override
	public void setTextSize(int unit, float size) {
		super.setTextSize(unit, size);
		// getTextSize is in pixels after the unit conversion, so the emoji size is 1.3 times that;
		// for example, 40 px text gives 52 px emoji.
		this.setEmojiconSize((int) (this.getTextSize() * 1.3)); // 调整每个 emoji 图标的尺寸
	}

}
