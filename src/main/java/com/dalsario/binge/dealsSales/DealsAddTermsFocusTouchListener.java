/*
 * Handles touches on a terms editor. While the text spans more than three lines, it stops the
 * parent from intercepting the gesture, and it allows interception again on lift. On the first
 * lift while cursorView is hidden, it shows and sizes that view, then posts a focus runnable.
 */
package com.dalsario.binge.dealsSales;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.dalsario.binge.util.Util_ui;

class DealsAddTermsFocusTouchListener implements View.OnTouchListener {
	final DealsAddTermsPage termsPage;

	DealsAddTermsFocusTouchListener(DealsAddTermsPage termsPage) {
		this.termsPage = termsPage;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The editor's tag must hold an Integer index, since it is unboxed into the height formula
		// below.
		EditText edit = (EditText) v;
		int lineCount = edit.getLineCount();
		if (lineCount > 3) {
			v.getParent().requestDisallowInterceptTouchEvent(true);
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			v.getParent().requestDisallowInterceptTouchEvent(false);
			if (termsPage.cursorView.getVisibility() == View.GONE) {
				termsPage.cursorView.setVisibility(View.VISIBLE);
				Integer index = (Integer) v.getTag();
				// Height is editorHeight plus 90 per index, scaled from a 320-wide base. For
				// example, editorHeight 100, index 1 and screen_w 640 give (100 + 90) * 640 / 320
				// = 380.
				int h = (termsPage.editorHeight + 45 * 2 * index) *
						termsPage.screen_w / 320;
				Util_ui.getInstance().modifyViewWidthHeight(termsPage.cursorView, -1, h);

				if (termsPage.handler == null) {
					termsPage.handler = new Handler();
				}
				termsPage.handler.post(new DealsAddTermsFocusRunnable(this, edit));
			}
		}
		return false;
	}
}
