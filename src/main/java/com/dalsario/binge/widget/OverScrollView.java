/*
 * ScrollView that limits vertical over-scroll to 100 density-independent pixels and forwards every
 * scroll change to an optional listener. Each constructor stores the context and computes the
 * limit right away, so the limit is set before any scrolling happens.
 */
package com.dalsario.binge.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.ScrollView;

/**
 * Customized ScrollView with a limited vertical over-scroll distance and a
 * scroll change callback.
 * 
 */
public class OverScrollView extends ScrollView {

	/**
	 * 接受 ScrollView 滚动改变的 callback
	 * 
	 */
	public interface ScrollViewListener {

		void onScrollChanged(int x, int y, int oldx, int oldy);
	}

	private int maxOverScrollDistance;
	private Context context;

	public OverScrollView(Context context) {
		super(context);
		this.context = context;
		computeOverScrollDistance();
	}

	public OverScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		computeOverScrollDistance();
	}

	public OverScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		computeOverScrollDistance();
	}

	private void computeOverScrollDistance() {

		final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		final float density = metrics.density;
		// The limit is 100 dp converted to pixels; for example, density 3.0 gives 300 px.
		maxOverScrollDistance = (int) (density * 100);

	}
	
	private ScrollViewListener scrollViewListener = null;

	@Override
	protected void onScrollChanged(int x, int y, int oldx, int oldy) {
		super.onScrollChanged(x, y, oldx, oldy);
		if (scrollViewListener != null) { // return now scroll position
			// Positions are passed on after the superclass has handled the change.
			scrollViewListener.onScrollChanged(x, y, oldx, oldy);
		}
	}

	@Override
	protected boolean overScrollBy(int deltaX, int deltaY, int scrollX,
								   int scrollY, int scrollRangeX, int scrollRangeY,
								   int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
		// The caller's vertical limit is always replaced by maxOverScrollDistance, while the
		// horizontal limit and all other arguments pass through unchanged.
		return super.overScrollBy(deltaX, deltaY, scrollX, scrollY,
				scrollRangeX, scrollRangeY, maxOverScrollX,
				maxOverScrollDistance, isTouchEvent);
	}

	public void setScrollViewListener(ScrollViewListener scrollViewListener) {
		this.scrollViewListener = scrollViewListener;
	}

}
