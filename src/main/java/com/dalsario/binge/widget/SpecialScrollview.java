/*
 * A ScrollView that never scrolls by itself to bring a child rectangle on screen. Because the
 * delta for that is always 0, focus changes and child rectangle requests leave the scroll position
 * where it is.
 */
package com.dalsario.binge.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class SpecialScrollview extends ScrollView {

	public SpecialScrollview(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public SpecialScrollview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SpecialScrollview(Context context) {
		super(context);
	}

	@Override
	protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
		return 0;
	}

}
