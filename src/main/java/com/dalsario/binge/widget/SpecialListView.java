/*
 * A ListView that reports the height of every row. The height spec becomes AT_MOST of
 * Integer.MAX_VALUE >> 2, the largest size a MeasureSpec's 30 size bits can hold, while the width
 * spec passes through unchanged.
 */
package com.dalsario.binge.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class SpecialListView extends ListView {

	public SpecialListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public SpecialListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SpecialListView(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

}
