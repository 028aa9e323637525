/*
 * Touch handler for the "more" arrow in a group header. It swaps the arrow between its pressed and
 * normal images, and on release opens the restaurant page for the id stored in the touched view's
 * tag.
 */
package com.dalsario.binge.rhssearch;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;

class GroupArrowTouchListener implements View.OnTouchListener {
	final GroupViewHolder holder;
	private final ImageView arrowView;

	GroupArrowTouchListener(GroupViewHolder holder, ImageView arrowView) {
		super();
		this.holder = holder;
		this.arrowView = arrowView;
	}

	@Override
	@SuppressLint("ClickableViewAccessibility")
	public boolean onTouch(View v, MotionEvent event) {
		// Both DOWN and MOVE show the pressed image. Any other action, including CANCEL, restores
		// the normal image.
		if (event.getAction() == MotionEvent.ACTION_DOWN
				|| event.getAction() == MotionEvent.ACTION_MOVE) {
			commonUtil.setBackgroundBitmap(arrowView,
					R.drawable.res_arrow_right_click);
		} else {
			commonUtil.setBackgroundBitmap(arrowView,
					R.drawable.res_arrow_right);
			if (event.getAction() == MotionEvent.ACTION_UP) {
				// The tag must hold an Integer restaurant id, or the unboxing cast fails;
				// currentPage 4 is passed along unchanged.
				int rid = (Integer) v.getTag();
				Bundle b = new Bundle();
				b.putInt("rid", rid);
				b.putInt("currentPage", 4);
				BellaTixApplication.getInstance().getRootActivity()
						.pushToRightNewFragmentByName("resto_main", b);
			}
		}
		// Returning true consumes every event, so no ordinary click listener on this view will
		// fire.
		return true;
	}
}
