/*
 * A TextView whose drawing is rotated about the view's centre by a degree count read from the
 * "rotate" attribute in the "verticalDegree" namespace. Only the two-argument constructor reads
 * that attribute; the other constructors keep 0 and draw unrotated. Measuring and layout are not
 * rotated.
 */
package com.dalsario.binge.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

public class VerticalTextView extends TextView {
	private int rotateDegree;  

	public VerticalTextView(Context context) {
		super(context);
	}

	public VerticalTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public VerticalTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		rotateDegree = attrs.getAttributeIntValue("verticalDegree", "rotate", 0);  
	}
	
	@Override
	protected void onDraw(Canvas canvas) 
	{
		canvas.rotate(this.rotateDegree, this.getMeasuredWidth()/2, this.getMeasuredHeight()/2);
		super.onDraw(canvas);
	}
}
