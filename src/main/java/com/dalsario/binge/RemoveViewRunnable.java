/*
 * Removes the given view from the activity's WindowManager when run.
 */
package com.dalsario.binge;

import android.view.View;
import android.view.WindowManager;

import com.dalsario.commonlibrary.basicsUtil.LogUtils;

class RemoveViewRunnable implements Runnable {
	final RootContainerActivity activity;
	private final View view;

	RemoveViewRunnable(RootContainerActivity activity, View view) {
		super();
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void run() {
		// removeView throws when the view is not attached to this window manager, so the exception
		// is logged rather than thrown.
		try {
			((WindowManager) activity.getSystemService(activity.WINDOW_SERVICE)).removeView(view);
		} catch (Exception e) {
			LogUtils.i(RootContainerActivity.TAG, "e======" + e);
		}

	}
}
