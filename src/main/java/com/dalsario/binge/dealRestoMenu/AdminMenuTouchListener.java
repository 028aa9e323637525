/*
 * Routes touches in the admin grid rows: touching a delete control or the info background drops
 * focus from the active name field, while touching a name field marks it current and stops its
 * parent from intercepting the gesture.
 */
package com.dalsario.binge.dealRestoMenu;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.dalsario.binge.R;

class AdminMenuTouchListener implements View.OnTouchListener {
	final AdminMenuGridAdapter adapter;
	
	AdminMenuTouchListener(final AdminMenuGridAdapter adapter) {
		this.adapter = adapter;
	}

	@SuppressLint("ClickableViewAccessibility")
	public boolean onTouch(final View view, final MotionEvent motionEvent) {
		switch (view.getId()) {
		case R.id.delete_btn:
		case R.id.delete_layout:
		case R.id.info_bg:
			adapter.removeFocusEdit();
			break;
		case R.id.name_edit:
			adapter.editText = (EditText) view;
			adapter.editText.getParent().requestDisallowInterceptTouchEvent(
					true);
			break;
		}
		// Returning false leaves the event unconsumed, so normal click and focus handling still
		// run.
		return false;
	}
}
