/*
 * A GridView that measures at the full height of all its rows. It replaces the height spec with
 * AT_MOST of Integer.MAX_VALUE >> 2, the largest size that fits the spec's 30 size bits, so the
 * grid reports its whole content height instead of scrolling internally.
 */
package com.dalsario.binge.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class SpecialGridView extends GridView {

	public SpecialGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public SpecialGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SpecialGridView(Context context) {
		super(context);
	}
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

}
